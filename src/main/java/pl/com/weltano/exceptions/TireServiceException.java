/*
 * Checked exception for tire service failures, holding a message or a wrapped cause.
 */
package pl.com.weltano.exceptions;

public class TireServiceException extends Exception {

    public TireServiceException(String s) {
        super(s);
    }

    public TireServiceException(Throwable cause) {
        super(cause);
    }
}
