/*
 * Checked exception for an unrecognised parameter, carrying only an error message.
 */
package pl.com.weltano.exceptions;

public class UnknownParameterException extends Exception {

    public UnknownParameterException(String error) {
            super(error);
        }
    }
