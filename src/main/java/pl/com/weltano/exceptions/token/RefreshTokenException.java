/*
 * Checked exception that carries a message, a cause, or both, so callers must catch or declare it.
 */
package pl.com.weltano.exceptions.token;

public class RefreshTokenException extends Exception {

    public RefreshTokenException(String detailMessage) {
        super(detailMessage);
    }

    public RefreshTokenException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public RefreshTokenException(Throwable throwable) {
        super(throwable);
    }
}
