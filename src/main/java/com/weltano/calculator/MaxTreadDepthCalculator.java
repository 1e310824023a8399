/*
 * Returns the maximum tread depth for a tire, given either its axle index or a spare tire slot,
 * using a TreadStrategy chosen by tenant id. A factory method builds the calculator around one
 * strategy. Both public overloads feed a private method that first picks a vehicle-type group and
 * then the strategy getter for the axle role or spare slot. Any case that no branch matches falls
 * through to getDefaultAxleMaxTread. The strategy field is set once in the constructor and only
 * read afterwards.
 */
package com.weltano.calculator;

import com.weltano.calculator.strategy.AbstractTreadStrategyFactory;
import com.weltano.calculator.strategy.TreadStrategy;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.VehicleType;

public class MaxTreadDepthCalculator {
    /**
     * This field is set only by the private constructor, so every instance comes from
     * getCalculatorByTenantId.
     */
    private TreadStrategy treadStrategy;

    private MaxTreadDepthCalculator(TreadStrategy treadStrategy) {
        this.treadStrategy = treadStrategy;
    }

    /**
     * A null or unrecognised tenant id gets DefaultTreadStrategy, under which every lookup returns
     * 16.
     */
    public static MaxTreadDepthCalculator getCalculatorByTenantId(String tenantId) {
        return new MaxTreadDepthCalculator(AbstractTreadStrategyFactory.getTreadStrategy(tenantId));
    }

    /**
     * axleIndex must not be null for any type whose branch tests the index, because the ==
     * comparisons unbox it and would throw NullPointerException.
     */
    public Double getMaxTread(VehicleType vehicleType, Integer axleIndex) {
        return getMaxTread(vehicleType, axleIndex, null);
    }

    /**
     * A null slot routes to the axle branch with a null index. In that case only types that never
     * test the index (trailers, CAR and unlisted types) avoid a NullPointerException.
     */
    public Double getMaxTread(VehicleType vehicleType, SpareTirePosition spareTirePosition) {
        return getMaxTread(vehicleType, null, spareTirePosition);
    }

    /**
     * A non-null spare slot takes precedence, and the index is then ignored. Branches that do not
     * return a value fall through to the default at the end.
     */
    private Double getMaxTread(VehicleType vehicleType, Integer axleIndex, SpareTirePosition spareTirePosition) {
        if (spareTirePosition != null) {
            if (VehicleType.COMBINATION_2x4_4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_2x2x2.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_4x4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_4x4x4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4x2_4x4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4x2_4.equals(vehicleType)) {
                // On combinations, the FIRST spare slot uses the combination drive depth and
                // SECOND uses the combination trailer depth; any other slot value falls to the
                // default. Under MarathonTreadStrategy these give 18.2 and 10.0.
                if (SpareTirePosition.FIRST.equals(spareTirePosition)) {
                    return treadStrategy.getCombinationDriveAxleMaxTread();
                } else if (SpareTirePosition.SECOND.equals(spareTirePosition)) {
                    return treadStrategy.getCombinationTrailerAxleMaxTread();
                }
            } else if (VehicleType.TRAILER_4.equals(vehicleType) ||
                    VehicleType.TRAILER_4x4.equals(vehicleType) ||
                    VehicleType.TRAILER_4x4x4.equals(vehicleType) ||
                    VehicleType.TRAILER_2.equals(vehicleType) ||
                    VehicleType.TRAILER_2x2.equals(vehicleType) ||
                    VehicleType.TRAILER_2x2x2.equals(vehicleType)) {
                // Spares on trailer types take the trailer depth. The SEMITRAILER types are not in
                // this list and get the default.
                return treadStrategy.getTrailerAxleMaxTread();
            } else if (VehicleType.TRUCK_2x2x4x4.equals(vehicleType) ||
                    VehicleType.TRUCK_2x4x4x4.equals(vehicleType) ||
                    VehicleType.TRUCK_2x2x2.equals(vehicleType) ||
                    VehicleType.TRUCK_2x4.equals(vehicleType) ||
                    VehicleType.TRUCK_2x4x4.equals(vehicleType) ||
                    VehicleType.TRUCK_2x4x2.equals(vehicleType)) {
                // Truck spares use the drive axle depth whatever the layout. CAR, HGV and
                // semitrailer types have no spare case here and reach the default.
                return treadStrategy.getDriveAxleMaxTread();
            }
        } else {
            if (VehicleType.COMBINATION_2x4_4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_2x2x2.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_4x4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4_4x4x4.equals(vehicleType)) {
                // For these types the index split matches AxleLocationCalculator: 0 is lead, 1 is
                // drive, and all other indices are trailer.
                if (axleIndex == 0) {
                    return treadStrategy.getCombinationLeadAxleMaxTread();
                } else if (axleIndex == 1) {
                    return treadStrategy.getCombinationDriveAxleMaxTread();
                } else {
                    return treadStrategy.getCombinationTrailerAxleMaxTread();
                }
            } else if (VehicleType.COMBINATION_2x4x2_4x4.equals(vehicleType) ||
                    VehicleType.COMBINATION_2x4x2_4.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getCombinationLeadAxleMaxTread();
                } else if (axleIndex == 1) {
                    return treadStrategy.getCombinationDriveAxleMaxTread();
                } else if (axleIndex == 2) {
                    // Index 2 is the tractor's trailing axle. For example, COMBINATION_2x4x2_4
                    // with index 3 reaches getCombinationTrailerAxleMaxTread, which is 10.0 under
                    // MarathonTreadStrategy.
                    return treadStrategy.getCombinationTrailingAxleMaxTread();
                } else {
                    return treadStrategy.getCombinationTrailerAxleMaxTread();
                }
            } else if (VehicleType.TRAILER_4.equals(vehicleType) ||
                    VehicleType.TRAILER_4x4.equals(vehicleType) ||
                    VehicleType.TRAILER_4x4x4.equals(vehicleType) ||
                    VehicleType.TRAILER_2.equals(vehicleType) ||
                    VehicleType.TRAILER_2x2.equals(vehicleType) ||
                    VehicleType.TRAILER_2x2x2.equals(vehicleType)) {
                return treadStrategy.getTrailerAxleMaxTread();
            } else if (VehicleType.TRUCK_2x2x4x4.equals(vehicleType)) {
                // Both front axles of this type count as lead axles.
                if (axleIndex == 0 || axleIndex == 1) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else {
                    return treadStrategy.getDriveAxleMaxTread();
                }
            } else if (VehicleType.TRUCK_2x4x4x4.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else {
                    return treadStrategy.getDriveAxleMaxTread();
                }
            } else if (VehicleType.TRUCK_2x2x2.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else if (axleIndex == 1) {
                    return treadStrategy.getDriveAxleMaxTread();
                } else if (axleIndex == 2) {
                    // Index 3 or more matches neither test and drops to the default depth at the
                    // end.
                    return treadStrategy.getDriveAxleMaxTread();
                }
            } else if (VehicleType.TRUCK_2x4.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else if (axleIndex == 1) {
                    // Indices other than 0 and 1 also reach the default at the end.
                    return treadStrategy.getDriveAxleMaxTread();
                }
            } else if (VehicleType.TRUCK_2x4x4.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else {
                    return treadStrategy.getDriveAxleMaxTread();
                }
            } else if (VehicleType.TRUCK_2x4x2.equals(vehicleType)) {
                if (axleIndex == 0) {
                    return treadStrategy.getLeadAxleMaxTread();
                } else if (axleIndex == 1) {
                    return treadStrategy.getDriveAxleMaxTread();
                } else {
                    // Any index from 2 upward is trailing. Under MarathonTreadStrategy, index 2
                    // gives 18.2, the same value as the drive axle.
                    return treadStrategy.getTrailingAxleMaxTread();
                }
            } else if (VehicleType.CAR.equals(vehicleType)) {
                return treadStrategy.getCarAxleMaxTread();
            }
        }

        // This is reached by unmatched vehicle types (null included), unmatched spare slots and
        // out-of-range indices on TRUCK_2x2x2 and TRUCK_2x4. Both shown strategies return 16 here.
        return treadStrategy.getDefaultAxleMaxTread();
    }
}
