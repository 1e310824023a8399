/*
 * Checked exception for a user that cannot be found, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class UserNotFoundException extends Exception {

    public UserNotFoundException(String message) {
        super(message);
    }

    public UserNotFoundException(Throwable cause) {
        super(cause);
    }
}
