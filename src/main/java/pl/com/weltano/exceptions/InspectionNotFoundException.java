/*
 * Checked exception for an inspection that cannot be found; constructors accept a message, a
 * cause, or both together.
 */
package pl.com.weltano.exceptions;

public class InspectionNotFoundException extends Exception {

    public InspectionNotFoundException(String message) {
        super(message);
    }

    public InspectionNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public InspectionNotFoundException(Throwable cause) {
        super(cause);
    }
}
