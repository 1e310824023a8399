/*
 * Checked exception for failed authentication; the cause-only constructor takes the cause's
 * toString() as its message.
 */
package pl.com.weltano.exceptions;

public class AuthenticationException extends Exception {

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable cause) {
        super(message, cause);
    }

    public AuthenticationException(Throwable cause) {
        super(cause);
    }
}
