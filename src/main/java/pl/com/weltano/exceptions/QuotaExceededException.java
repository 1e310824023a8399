/*
 * Checked exception for an exceeded quota, built from either a message or a cause.
 */
package pl.com.weltano.exceptions;

public class QuotaExceededException extends Exception {

    public QuotaExceededException(String message) {
        super(message);
    }

    public QuotaExceededException(Throwable cause) {
        super(cause);
    }
}
