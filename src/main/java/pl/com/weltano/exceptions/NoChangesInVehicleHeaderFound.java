/*
 * Checked exception raised when a vehicle header shows no changes; wraps a message or a cause.
 */
package pl.com.weltano.exceptions;

public class NoChangesInVehicleHeaderFound extends Exception {

    public NoChangesInVehicleHeaderFound(String message) {
        super(message);
    }

    public NoChangesInVehicleHeaderFound(Throwable cause) {
        super(cause);
    }
}
