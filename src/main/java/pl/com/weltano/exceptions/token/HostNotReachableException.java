/*
 * Checked exception that carries a message, a cause, or both, and adds no state of its own beyond
 * what Exception keeps.
 */
package pl.com.weltano.exceptions.token;

public class HostNotReachableException extends Exception {

    public HostNotReachableException(String detailMessage) {
        super(detailMessage);
    }

    public HostNotReachableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HostNotReachableException(Throwable throwable) {
        super(throwable);
    }
}
