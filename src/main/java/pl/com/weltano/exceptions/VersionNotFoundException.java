/*
 * Checked exception when a version cannot be found, from a message or a cause.
 */
package pl.com.weltano.exceptions;

public class VersionNotFoundException extends Exception {

    public VersionNotFoundException(String message) {
        super(message);
    }

    public VersionNotFoundException(Throwable cause) {
        super(cause);
    }
}
