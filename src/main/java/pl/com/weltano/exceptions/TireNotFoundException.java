/*
 * Checked exception for a tire that cannot be found, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class TireNotFoundException extends Exception {

    public TireNotFoundException(String message) {
        super(message);
    }

    public TireNotFoundException(Throwable cause) {
        super(cause);
    }
}
