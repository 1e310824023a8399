/*
 * Air or nitrogen fill constants; forValue lets Jackson read an empty string as null.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireGasType {
    AIR,
    NITROGEN;

    @JsonCreator
    public static TireGasType forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
