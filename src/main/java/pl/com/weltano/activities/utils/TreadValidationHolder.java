/*
 * Carries the result of checking one tread value: whether it was empty, whether the check
 * finished, and the error value found, if any.
 */
package pl.com.weltano.activities.utils;

public class TreadValidationHolder {

    private boolean empty;
    private Double errorValue;
    private boolean finished;

    public TreadValidationHolder() {

    }

    public TreadValidationHolder(boolean empty, boolean finished) {
        this.empty = empty;
        this.finished = finished;
    }

    /**
     * Marks the check finished, so a non-null value makes isValid false; new
     * TreadValidationHolder(2.5) is invalid.
     */
    public TreadValidationHolder(Double errorValue) {
        this.errorValue = errorValue;
        finished = true;
    }

    /**
     * False only when not empty, finished and holding an error value; the no-argument constructor
     * leaves both flags false, so it is valid.
     */
    public boolean isValid() {
        return empty || !finished || errorValue == null;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public Double getErrorValue() {
        return errorValue;
    }

    public void setErrorValue(Double errorValue) {
        this.errorValue = errorValue;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
