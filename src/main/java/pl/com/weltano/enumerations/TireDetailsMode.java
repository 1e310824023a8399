/*
 * Three modes for tire details: ADD, EDIT and READ_ONLY.
 */
package pl.com.weltano.enumerations;

import java.io.Serializable;

public enum TireDetailsMode implements Serializable {
    ADD, EDIT, READ_ONLY
}
