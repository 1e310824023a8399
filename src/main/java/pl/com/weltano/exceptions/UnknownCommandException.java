/*
 * Checked exception for an unrecognised command, carrying only an error message.
 */
package pl.com.weltano.exceptions;

public class UnknownCommandException extends Exception {

    public UnknownCommandException(String error) {
        super(error);
    }
}
