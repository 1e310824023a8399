/*
 * Checks AxleLocationCalculator for every VehicleType against a four-letter role string per type,
 * one letter for each of axles 0 to 3, and checks that a null type maps to UNKNOWN.
 */
package com.weltano.calculator;

import com.weltano.enumeration.AxleLocation;
import com.weltano.enumeration.VehicleType;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static com.weltano.enumeration.VehicleType.*;
import static org.junit.Assert.*;

public class AxleLocationCalculatorTest {

    @Test
    public void everyVehicleTypeMapsItsAxles() {
        // roles of axles 0..3: S steer, D drive, G trailing, R trailer, U unknown
        Map<VehicleType, String> roles = new HashMap<>();
        // A car counts every axle as drive.
        roles.put(CAR, "DDDD");
        roles.put(TRUCK_2x4, "SDUU");
        roles.put(HGV_2x4, "SDUU");
        roles.put(TRUCK_2x4x4, "SDDD");
        roles.put(HGV_2x4x4, "SDDD");
        roles.put(TRUCK_2x4x4x4, "SDDD");
        roles.put(TRUCK_2x2x4x4, "SSDD");
        // TRUCK_2x2x2 has a steer and two drive axles, then UNKNOWN for axle 3.
        roles.put(TRUCK_2x2x2, "SDDU");
        roles.put(TRUCK_2x4x2, "SDGG");
        roles.put(HGV_2x4x2, "SDGG");
        // Every trailer and semitrailer type maps all four axles to TRAILER.
        for (VehicleType t : new VehicleType[]{TRAILER_2x2x2, TRAILER_4x4, TRAILER_4x4x4, TRAILER_4, TRAILER_2,
                TRAILER_2x2, SEMITRAILER_2x2x2, SEMITRAILER_4x4x4}) {
            roles.put(t, "RRRR");
        }
        // These combinations give steer, then drive, then trailer for axles 2 and 3.
        for (VehicleType t : new VehicleType[]{COMBINATION_2x4_4, COMBINATION_2x4_4x4, COMBINATION_2x4_4x4x4,
                COMBINATION_2x4_2x2x2}) {
            roles.put(t, "SDRR");
        }
        roles.put(COMBINATION_2x4x2_4, "SDGR");
        roles.put(COMBINATION_2x4x2_4x4, "SDGR");
        // Fails when a VehicleType is added without a role string, so every enum value must be
        // listed here.
        assertEquals(VehicleType.values().length, roles.size());

        for (Map.Entry<VehicleType, String> e : roles.entrySet()) {
            for (int axle = 0; axle < 4; axle++) {
                assertEquals(e.getKey() + " axle " + axle, location(e.getValue().charAt(axle)),
                        AxleLocationCalculator.getAxleLocation(e.getKey(), axle));
            }
        }
        // A null vehicle type gives UNKNOWN rather than an exception.
        assertEquals(AxleLocation.UNKNOWN, AxleLocationCalculator.getAxleLocation(null, 0));
    }

    /**
     * Any letter other than S, D, G and R, including U, maps to UNKNOWN.
     */
    private static AxleLocation location(char c) {
        switch (c) {
            case 'S': return AxleLocation.STEER;
            case 'D': return AxleLocation.DRIVE;
            case 'G': return AxleLocation.TRAILING;
            case 'R': return AxleLocation.TRAILER;
            default: return AxleLocation.UNKNOWN;
        }
    }
}
