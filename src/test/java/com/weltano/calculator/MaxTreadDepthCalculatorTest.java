/*
 * Checks the maximum tread depths the calculator returns: one tenant id selects a table keyed by
 * each axle's role, and the other ids checked fall back to a flat 16.0. Axles are addressed by
 * index and spare tires by SpareTirePosition.
 */
package com.weltano.calculator;

import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.VehicleType;
import org.junit.Test;

import static com.weltano.enumeration.VehicleType.*;
import static org.junit.Assert.*;

public class MaxTreadDepthCalculatorTest {

    /**
     * The tenant id is matched exactly, so "Marathon" with a capital falls back just like null or
     * an unknown id.
     */
    private final MaxTreadDepthCalculator marathon = MaxTreadDepthCalculator.getCalculatorByTenantId("marathon");

    @Test
    public void tenantChoosesTheTable() {
        // In this table a steer axle allows 12.5, a drive or trailing axle 18.2 and a trailer axle
        // 10.0.
        assertEquals(12.5, marathon.getMaxTread(TRUCK_2x4x2, 0), 0.0);
        assertEquals(18.2, marathon.getMaxTread(TRUCK_2x4x2, 1), 0.0);
        assertEquals(10.0, marathon.getMaxTread(TRAILER_4x4, 0), 0.0);
        for (String other : new String[]{null, "Marathon", "acme"}) {
            MaxTreadDepthCalculator calculator = MaxTreadDepthCalculator.getCalculatorByTenantId(other);
            // Outside that tenant each type and index checked gives 16.0, spares included.
            assertEquals(other, 16.0, calculator.getMaxTread(TRUCK_2x4x2, 0), 0.0);
            assertEquals(other, 16.0, calculator.getMaxTread(TRAILER_4x4, SpareTirePosition.FIRST), 0.0);
        }
    }

    @Test
    public void axlesFollowTheirRoleInEachVehicleType() {
        // The layout sets each role: TRUCK_2x2x4x4 has two steer axles, TRUCK_2x2x2 leaves axle 3
        // at the 16.0 fallback, a car gets 8.0 on every axle, and a null type gets 16.0.
        Object[][] cases = {   // type, then max tread for axle 0, 1, 2, 3
                {COMBINATION_2x4_4x4, 12.5, 18.2, 10.0, 10.0},
                {COMBINATION_2x4x2_4, 12.5, 18.2, 18.2, 10.0},
                {TRUCK_2x2x4x4, 12.5, 12.5, 18.2, 18.2},
                {TRUCK_2x4x4x4, 12.5, 18.2, 18.2, 18.2},
                {TRUCK_2x4x4, 12.5, 18.2, 18.2, 18.2},
                {TRUCK_2x2x2, 12.5, 18.2, 18.2, 16.0},
                {TRUCK_2x4, 12.5, 18.2, 16.0, 16.0},
                {TRAILER_2, 10.0, 10.0, 10.0, 10.0},
                {CAR, 8.0, 8.0, 8.0, 8.0},
                {null, 16.0, 16.0, 16.0, 16.0},
        };
        for (Object[] c : cases) {
            for (int axle = 0; axle < 4; axle++) {
                assertEquals(c[0] + " axle " + axle, (Double) c[axle + 1],
                        marathon.getMaxTread((VehicleType) c[0], axle), 0.0);
            }
        }
        // types that do not branch on the index accept none; the others need one
        assertEquals(10.0, marathon.getMaxTread(TRAILER_4, (Integer) null), 0.0);
        // Passing (Integer) null selects the index overload; TRUCK_2x4 then fails with
        // NullPointerException instead of returning a fallback.
        assertThrows(NullPointerException.class, () -> marathon.getMaxTread(TRUCK_2x4, (Integer) null));
    }

    @Test
    public void sparesByVehicleType() {
        // A combination's first spare takes the drive value 18.2 and its second the trailer value
        // 10.0; TRUCK_2x4's second spare gets 18.2, a trailer's 10.0, and a null type 16.0.
        assertEquals(18.2, marathon.getMaxTread(COMBINATION_2x4_4, SpareTirePosition.FIRST), 0.0);
        assertEquals(10.0, marathon.getMaxTread(COMBINATION_2x4_4, SpareTirePosition.SECOND), 0.0);
        assertEquals(18.2, marathon.getMaxTread(TRUCK_2x4, SpareTirePosition.SECOND), 0.0);
        assertEquals(10.0, marathon.getMaxTread(TRAILER_2x2x2, SpareTirePosition.FIRST), 0.0);
        assertEquals(16.0, marathon.getMaxTread(null, SpareTirePosition.FIRST), 0.0);
    }
}
