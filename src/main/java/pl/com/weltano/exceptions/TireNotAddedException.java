/*
 * Checked exception for a tire that was not added, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class TireNotAddedException extends Exception {

    public TireNotAddedException(String message) {
        super(message);
    }

    public TireNotAddedException(Throwable cause) {
        super(cause);
    }
}
