/*
 * Checked exception for vehicle service failures, holding a message or a wrapped cause.
 */
package pl.com.weltano.exceptions;

public class VehicleServiceException extends Exception {

    public VehicleServiceException(String s) {
        super(s);
    }

    public VehicleServiceException(Throwable cause) {
        super(cause);
    }
}
