/*
 * Checked exception for profile company errors, holding a message or a wrapped cause.
 */
package pl.com.weltano.exceptions;

public class ProfileCompanyException extends Exception {

    public ProfileCompanyException(String s) {
        super(s);
    }

    public ProfileCompanyException(Throwable cause) {
        super(cause);
    }
}
