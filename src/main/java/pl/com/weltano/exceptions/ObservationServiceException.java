/*
 * Checked exception for observation service failures, built from a message or a cause.
 */
package pl.com.weltano.exceptions;

public class ObservationServiceException extends Exception {

    public ObservationServiceException(String message) {
        super(message);
    }

    public ObservationServiceException(Throwable cause) {
        super(cause);
    }
}
