/*
 * Lists tire lifecycle actions. When reading JSON, forValue maps an empty string to null and an
 * exact constant name such as "INSTALL" to its constant, and throws for anything else.
 */
package com.weltano.dto.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireActionTypeDto {
    STOCK, INSTALL, UNINSTALL, ROTATE, TO_REMOULD, REMOULDING, REMOULDED, DISPOSE, TO_REGROOVE,
    REGROOVING, REGROOVED, ROTATE_ONE_TIRE, BACK_WITH_NO_CHANGE, MANUAL_STATE_CHANGE, SYSTEM_TIRE_CREATION,
    REPLACEMENT;

    @JsonCreator
    public static TireActionTypeDto forValue(String value) {
        if (value.isEmpty()){
            return null;
        }
        return TireActionTypeDto.valueOf(value);
    }
}
