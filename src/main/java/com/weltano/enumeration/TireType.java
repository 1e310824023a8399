/*
 * Seasonal tire type constants; the Jackson creator turns empty text into null and otherwise
 * requires an exact name.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireType {
    SUMMER,
    WINTER,
    ALLYEAR;

    @JsonCreator
    public static TireType forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
