/*
 * Tire lifecycle states, with ordinal lookup and a Jackson creator that maps empty text to null.
 * The trailing comma before the semicolon is legal and adds no constant.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireState {
    NEW,
    USED,
    REGROOVED,
    REMOULDED,
    DISPOSED,
    REMOULD_REGROOVED,
    TO_REGROOVE,
    TO_REMOULD,
    REGROOVING,
    REMOULDING,;

    /**
     * Valid ordinals run from 0 (NEW) to 9 (REMOULDING), and others throw IllegalStateException.
     * Inserting a constant shifts the ordinal of every constant after it.
     */
    public static TireState getTireStateByOrdinal(int ordinal) {
        TireState[] allValues = TireState.values();
        for (TireState tireState : allValues) {
            if(tireState.ordinal() == ordinal) {
                return tireState;
            }
        }
        throw new IllegalStateException("Cannot find tireState by ordinal id: " + ordinal);
    }

    @JsonCreator
    public static TireState forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
