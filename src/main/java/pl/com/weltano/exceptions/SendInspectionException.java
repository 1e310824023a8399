/*
 * Checked exception for failure to send an inspection, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class SendInspectionException extends Exception {

    public SendInspectionException(String message) {
        super(message);
    }

    public SendInspectionException(Throwable cause) {
        super(cause);
    }
}
