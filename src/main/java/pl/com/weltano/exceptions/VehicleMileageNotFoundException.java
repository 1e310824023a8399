/*
 * Checked exception when a vehicle's mileage cannot be found, from a message or a cause.
 */
package pl.com.weltano.exceptions;

public class VehicleMileageNotFoundException extends Exception {

    public VehicleMileageNotFoundException(String message) {
        super(message);
    }

    public VehicleMileageNotFoundException(Throwable cause) {
        super(cause);
    }
}
