/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.weltano.exception;

public class NotEnoughtMeasurementException extends Exception {
  public NotEnoughtMeasurementException(String message) {
    super(message);
  }

  public NotEnoughtMeasurementException(Throwable cause) {
    super(cause);
  }
}
