/*
 * Checked exception for a service that does not respond, message only, no cause.
 */
package pl.com.weltano.exceptions;

public class ServiceNotRespondingException extends Exception {
    public ServiceNotRespondingException(String message) {
        super(message);
    }
}
