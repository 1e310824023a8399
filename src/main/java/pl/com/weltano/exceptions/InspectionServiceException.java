/*
 * Checked exception for failures in the inspection service, with message-only, cause-only and
 * message-plus-cause constructors.
 */
package pl.com.weltano.exceptions;

public class InspectionServiceException extends Exception {

    public InspectionServiceException(String message) {
        super(message);
    }

    public InspectionServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public InspectionServiceException(Throwable cause) {
        super(cause);
    }
}
