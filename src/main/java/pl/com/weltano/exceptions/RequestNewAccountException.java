/*
 * Checked exception for a failed new-account request, from a message or a cause.
 */
package pl.com.weltano.exceptions;

public class RequestNewAccountException extends Exception {

    public RequestNewAccountException(String s) {
        super(s);
    }

    public RequestNewAccountException(Throwable cause) {
        super(cause);
    }
}
