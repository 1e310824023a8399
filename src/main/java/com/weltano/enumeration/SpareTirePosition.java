/*
 * Two spare tire slots, with lookup by ordinal and a Jackson creator; TirePosition maps FIRST to
 * P1S and SECOND to P2S.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum SpareTirePosition {
    FIRST,
    SECOND;

    /**
     * Scans values() for a matching ordinal, so 0 gives FIRST, 1 gives SECOND and anything else
     * throws IllegalStateException.
     */
    public static SpareTirePosition getSpareTirePositionByOrdinal(int ordinal) {
        SpareTirePosition[] allValues = SpareTirePosition.values();
        for (SpareTirePosition spareTirePosition : allValues) {
            if(spareTirePosition.ordinal() == ordinal) {
                return spareTirePosition;
            }
        }
        throw new IllegalStateException("Cannot find spareTirePosition by ordinal id: " + ordinal);
    }

    @JsonCreator
    public static SpareTirePosition forValue(String value) {
        // Empty text becomes null. Null text throws NullPointerException at isEmpty, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
