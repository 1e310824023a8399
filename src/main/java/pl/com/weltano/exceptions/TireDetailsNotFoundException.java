/*
 * Checked exception when tire details cannot be found, holding a message or a wrapped cause.
 */
package pl.com.weltano.exceptions;

public class TireDetailsNotFoundException extends Exception {

    public TireDetailsNotFoundException(String message) {
        super(message);
    }

    public TireDetailsNotFoundException(Throwable cause) {
        super(cause);
    }
}
