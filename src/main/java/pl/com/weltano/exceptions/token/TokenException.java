/*
 * Checked exception built from a message, a cause, or both, adding nothing beyond what Exception
 * keeps.
 */
package pl.com.weltano.exceptions.token;

public class TokenException extends Exception {

    public TokenException(String detailMessage) {
        super(detailMessage);
    }

    public TokenException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TokenException(Throwable throwable) {
        super(throwable);
    }
}
