/*
 * Reasons a tire was replaced; the Jackson creator maps an empty string to null and other text
 * through valueOf.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireReplacementCause {
    NATURAL,
    MECHANICAL_DAMAGE,
    DEFECT,
    OTHER;

    @JsonCreator
    public static TireReplacementCause forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
