/*
 * Axle position constants. Jackson builds them through forValue, which returns null for an empty
 * string and otherwise needs an exact constant name.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum AxlePosition {
    LEAD,
    DRIVE,
    TRAILER,
    UNIVERSAL;

    @JsonCreator
    public static AxlePosition forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
