/*
 * Kinds of tire action, with a Jackson creator that maps empty text to null and three predicates
 * that group constants for callers.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireActionType {
    STOCK,
    INSTALL,
    UNINSTALL,
    ROTATE,
    TO_REMOULD,
    REMOULDING,
    REMOULDED,
    DISPOSE,
    TO_REGROOVE,
    REGROOVING,
    REGROOVED,
    ROTATE_ONE_TIRE,
    BACK_WITH_NO_CHANGE,
    MANUAL_STATE_CHANGE,
    SYSTEM_TIRE_CREATION,
    REPLACEMENT;

    @JsonCreator
    public static TireActionType forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }

    public boolean isSystemTireCreation() {
        return SYSTEM_TIRE_CREATION == this;
    }

    /**
     * Only ROTATE counts; ROTATE_ONE_TIRE returns false here.
     */
    public boolean isRotation() {
        return ROTATE == this;
    }

    /**
     * True for INSTALL and UNINSTALL only; REPLACEMENT itself returns false.
     */
    public boolean couldBeReplacment() {
        return INSTALL == this || UNINSTALL == this;
    }
}
