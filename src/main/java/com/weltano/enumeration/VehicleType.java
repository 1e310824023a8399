/*
 * Vehicle layouts, each fixed with an axle count read through getAxleNumber. Static helpers look
 * up a type by ordinal, read it from JSON with empty text as null, and place it into the trailer,
 * truck or combination group through explicit switch lists. CAR falls into none of these groups.
 */
package com.weltano.enumeration;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum VehicleType {
    CAR(2),
    TRUCK_2x4(2),
    TRUCK_2x4x4(3),
    TRUCK_2x2x4x4(4),
    TRUCK_2x4x4x4(4),
    TRUCK_2x2x2(3),

    TRAILER_2x2x2(3),
    TRAILER_4x4(2),
    TRAILER_4x4x4(3),

    COMBINATION_2x4_4(3),
    COMBINATION_2x4_4x4(4),
    COMBINATION_2x4_4x4x4(5),
    COMBINATION_2x4_2x2x2(5),
    COMBINATION_2x4x2_4(4),
    COMBINATION_2x4x2_4x4(5),

    TRAILER_4(1),
    TRAILER_2(1),
    TRAILER_2x2(2),
    TRUCK_2x4x2(3),
    HGV_2x4(2),
    HGV_2x4x2(3),
    HGV_2x4x4(3),
    SEMITRAILER_2x2x2(3),
    SEMITRAILER_4x4x4(3);

    /**
     * Runs once per constant with its declared axle count; for example, COMBINATION_2x4_2x2x2 gets
     * 5 and TRAILER_4 gets 1.
     */
    VehicleType(int axleNumber) {
        this.axleNumber = axleNumber;
    }

    private int axleNumber;

    /**
     * Ordinals follow declaration order, from 0 for CAR to 23 for SEMITRAILER_4x4x4; any other
     * value throws IllegalStateException.
     */
    public static VehicleType getVehicleTypeByOrdinal(int ordinal) {
        VehicleType[] allValues = VehicleType.values();
        for (VehicleType vehicleType : allValues) {
            if(vehicleType.ordinal() == ordinal) {
                return vehicleType;
            }
        }
        throw new IllegalStateException("Cannot find VehicleType by ordinal id: " + ordinal);
    }

    @JsonCreator
    public static VehicleType forValue(String value) {
        if(value.isEmpty()) {
            return null;
        }

        return valueOf(value);
    }

    /**
     * Builds a new array on each call, so callers may change it. It holds the same eight constants
     * that isTrailer accepts, so the two must be edited together.
     */
    public static VehicleType[] getAllTrailers() {
        return new VehicleType[]{TRAILER_2, TRAILER_2x2, TRAILER_2x2x2, TRAILER_4, TRAILER_4x4, TRAILER_4x4x4, SEMITRAILER_2x2x2, SEMITRAILER_4x4x4};
    }

    /**
     * A null argument throws NullPointerException at the switch; types not listed, including CAR,
     * return false.
     */
    public static boolean isTrailer(VehicleType vehicleType) {
        switch (vehicleType) {
            case TRAILER_4:
            case TRAILER_4x4:
            case TRAILER_4x4x4:
            case TRAILER_2:
            case TRAILER_2x2:
            case TRAILER_2x2x2:
            case SEMITRAILER_2x2x2:
            case SEMITRAILER_4x4x4: return true;
            default: return false;
        }
    }

    /**
     * The nine truck types, including the HGV ones, return true; trailers and combinations return
     * false.
     */
    public static boolean isTruck(VehicleType vehicleType) {
        switch (vehicleType) {
            case TRUCK_2x4:
            case TRUCK_2x4x4:
            case TRUCK_2x2x2:
            case TRUCK_2x4x2:
            case TRUCK_2x2x4x4:
            case TRUCK_2x4x4x4:
            case HGV_2x4:
            case HGV_2x4x2:
            case HGV_2x4x4: return true;
            default: return false;
        }
    }

    /**
     * None of the six combination types appears in the truck or trailer lists, so each type
     * answers true to at most one of the three checks.
     */
    public static boolean isCombination(VehicleType vehicleType) {
        switch (vehicleType) {
            case COMBINATION_2x4_4:
            case COMBINATION_2x4_4x4:
            case COMBINATION_2x4_4x4x4:
            case COMBINATION_2x4x2_4:
            case COMBINATION_2x4x2_4x4:
            case COMBINATION_2x4_2x2x2: return true;
            default: return false;
        }
    }

    public int getAxleNumber() {
        return axleNumber;
    }
}
