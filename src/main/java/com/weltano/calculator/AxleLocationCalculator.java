/*
 * Maps a vehicle type and a zero-based axle index to an axle role (STEER, DRIVE, TRAILING, TRAILER
 * or UNKNOWN) through one static method with no state. The type selects a branch, and the index
 * then selects the role within that branch. Every branch that tests the index treats index 0 as
 * STEER.
 */
package com.weltano.calculator;

import com.weltano.enumeration.AxleLocation;
import com.weltano.enumeration.VehicleType;

public class AxleLocationCalculator {

    /**
     * Each test is written as constant.equals(vehicleType), so a null type matches nothing and
     * returns UNKNOWN. The index is not range-checked; for example, COMBINATION_2x4_4 with index 7
     * or -1 still gives TRAILER.
     */
    public static AxleLocation getAxleLocation(VehicleType vehicleType, int axleIndex) {
        AxleLocation tireAxleLocation;

        // These combinations have no trailing axle. Index 0 is steer, 1 is drive, and every other
        // index belongs to the towed part.
        if (VehicleType.COMBINATION_2x4_4.equals(vehicleType) ||
                VehicleType.COMBINATION_2x4_2x2x2.equals(vehicleType) ||
                VehicleType.COMBINATION_2x4_4x4.equals(vehicleType) ||
                VehicleType.COMBINATION_2x4_4x4x4.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else if (axleIndex == 1) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else {
                tireAxleLocation = AxleLocation.TRAILER;
            }
        } else if (VehicleType.COMBINATION_2x4x2_4x4.equals(vehicleType) ||
                VehicleType.COMBINATION_2x4x2_4.equals(vehicleType)) {
            // These combinations have a trailing axle on the tractor, so index 2 is TRAILING and
            // the trailer starts at index 3. For example, COMBINATION_2x4x2_4 with index 3 gives
            // TRAILER.
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else if (axleIndex == 1) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else if (axleIndex == 2) {
                tireAxleLocation = AxleLocation.TRAILING;
            } else {
                tireAxleLocation = AxleLocation.TRAILER;
            }
        } else if (VehicleType.TRAILER_4.equals(vehicleType) ||
                VehicleType.TRAILER_4x4.equals(vehicleType) ||
                VehicleType.TRAILER_4x4x4.equals(vehicleType) ||
                VehicleType.TRAILER_2.equals(vehicleType) ||
                VehicleType.TRAILER_2x2.equals(vehicleType) ||
                VehicleType.TRAILER_2x2x2.equals(vehicleType) ||
                VehicleType.SEMITRAILER_2x2x2.equals(vehicleType) ||
                VehicleType.SEMITRAILER_4x4x4.equals(vehicleType)) {
            // Trailer and semitrailer types ignore the index and report every axle as TRAILER.
            tireAxleLocation = AxleLocation.TRAILER;
        } else if (VehicleType.TRUCK_2x2x4x4.equals(vehicleType)) {
            // This type has two steer axles at indices 0 and 1; index 2 and above are DRIVE.
            if (axleIndex == 0 || axleIndex == 1) {
                tireAxleLocation = AxleLocation.STEER;
            } else {
                tireAxleLocation = AxleLocation.DRIVE;
            }
        } else if (VehicleType.TRUCK_2x4x4x4.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else {
                tireAxleLocation = AxleLocation.DRIVE;
            }
        } else if (VehicleType.TRUCK_2x2x2.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else if (axleIndex == 1) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else if (axleIndex == 2) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else {
                // For this type, indices past 2 give UNKNOWN, unlike the open-ended else branches
                // used for most other types.
                tireAxleLocation = AxleLocation.UNKNOWN;
            }
        } else if (VehicleType.TRUCK_2x4.equals(vehicleType) ||
                VehicleType.HGV_2x4.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else if (axleIndex == 1) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else {
                // Only indices 0 and 1 have a role here; index 2 or more gives UNKNOWN.
                tireAxleLocation = AxleLocation.UNKNOWN;
            }
        } else if (VehicleType.TRUCK_2x4x4.equals(vehicleType) ||
                VehicleType.HGV_2x4x4.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else {
                tireAxleLocation = AxleLocation.DRIVE;
            }
        } else if (VehicleType.TRUCK_2x4x2.equals(vehicleType) ||
                VehicleType.HGV_2x4x2.equals(vehicleType)) {
            if (axleIndex == 0) {
                tireAxleLocation = AxleLocation.STEER;
            } else if (axleIndex == 1) {
                tireAxleLocation = AxleLocation.DRIVE;
            } else {
                // Any index from 2 upward counts as TRAILING, behind the single drive axle.
                tireAxleLocation = AxleLocation.TRAILING;
            }
        } else if (VehicleType.CAR.equals(vehicleType)) {
            // CAR ignores the index and reports every axle as DRIVE, the front one included.
            tireAxleLocation = AxleLocation.DRIVE;
        } else {
            // Types not listed above, and null, end here.
            tireAxleLocation = AxleLocation.UNKNOWN;
        }

        return tireAxleLocation;
    }
}
