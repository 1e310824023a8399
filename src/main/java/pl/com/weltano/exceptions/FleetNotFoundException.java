/*
 * Checked exception for a missing fleet, built from a message or a wrapped cause.
 */
package pl.com.weltano.exceptions;

public class FleetNotFoundException extends Exception {

    public FleetNotFoundException(String message) {
        super(message);
    }

    public FleetNotFoundException(Throwable cause) {
        super(cause);
    }
}
