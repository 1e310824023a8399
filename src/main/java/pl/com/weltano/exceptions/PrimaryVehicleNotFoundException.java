/*
 * Checked exception for a primary vehicle that cannot be found, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class PrimaryVehicleNotFoundException extends Exception {

    public PrimaryVehicleNotFoundException(String message) {
        super(message);
    }

    public PrimaryVehicleNotFoundException(Throwable cause) {
        super(cause);
    }
}
