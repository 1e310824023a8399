/*
 * Checked exception for a bad incoming command, carrying only an error message.
 */
package pl.com.weltano.exceptions;

public class IncomingCommandException extends Exception {

    public IncomingCommandException(String error) {
        super(error);
    }
}
