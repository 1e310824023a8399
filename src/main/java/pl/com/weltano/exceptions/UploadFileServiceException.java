/*
 * Checked exception for file upload service failures, from a message or a cause.
 */
package pl.com.weltano.exceptions;

public class UploadFileServiceException extends Exception {

    public UploadFileServiceException(String message) {
        super(message);
    }

    public UploadFileServiceException(Throwable cause) {
        super(cause);
    }
}
