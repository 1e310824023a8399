/*
 * Speed index letter constants. Jackson builds them through forValue, which maps an empty string
 * to null and otherwise requires an exact constant name.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum SpeedIndex {
    D,
    E,
    F,
    G,
    J,
    K,
    L,
    M,
    N,
    O,
    Q,
    R;


    @JsonCreator
    public static SpeedIndex forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
