/*
 * Checked exception when an inspection could not be created; takes a message or an underlying
 * throwable.
 */
package pl.com.weltano.exceptions;

public class InspectionNotCreatedException extends Exception {

    public InspectionNotCreatedException(String message) {
        super(message);
    }

    public InspectionNotCreatedException(Throwable throwable) {
        super(throwable);
    }

}
