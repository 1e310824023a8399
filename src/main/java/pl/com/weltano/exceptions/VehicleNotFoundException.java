/*
 * Checked exception for a vehicle that cannot be found, from a message or cause.
 */
package pl.com.weltano.exceptions;

public class VehicleNotFoundException extends Exception {

    public VehicleNotFoundException(String message) {
        super(message);
    }

    public VehicleNotFoundException(Throwable cause) {
        super(cause);
    }
}
