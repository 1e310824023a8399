/*
 * Where a tire is, with lookup by ordinal and a Jackson creator that maps empty text to null.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum TireLocation {
    ON_VEHICLE,
    STOCK,
    UNKNOWN;

    /**
     * Lookup follows declaration order: 0 is ON_VEHICLE, 1 is STOCK, 2 is UNKNOWN, and 3 or more
     * throws IllegalStateException. Reordering the constants changes which one an integer maps to.
     */
    public static TireLocation getTireLocationByOrdinal(int ordinal) {
        TireLocation[] allValues = TireLocation.values();
        for (TireLocation tireLocation : allValues) {
            if(tireLocation.ordinal() == ordinal) {
                return tireLocation;
            }
        }
        throw new IllegalStateException("Cannot find tireLocation by ordinal id: " + ordinal);
    }

    @JsonCreator
    public static TireLocation forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }
}
