/*
 * Pairs each vehicle layout with the Android string resource ID for its name, one constant per
 * layout value.
 */
package pl.com.weltano.enumerations.localized;

import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.prod.R;

public enum LocalizedVehicleType {
    CAR(VehicleType.CAR, R.string.vehicle_type_car),
    TRUCK_2x4(VehicleType.TRUCK_2x4, R.string.vehicle_type_truck_2x4),
    TRUCK_2x4x4(VehicleType.TRUCK_2x4x4, R.string.vehicle_type_truck_2x4x4),
    TRUCK_2x2x4x4(VehicleType.TRUCK_2x2x4x4, R.string.vehicle_type_truck_2x2x4x4),
    TRUCK_2x4x4x4(VehicleType.TRUCK_2x4x4x4, R.string.vehicle_type_truck_2x4x4x4),
    TRUCK_2x2x2(VehicleType.TRUCK_2x2x2, R.string.vehicle_type_truck_2x2x2),
    TRAILER_2x2x2(VehicleType.TRAILER_2x2x2, R.string.vehicle_type_trailer_2x2x2),
    TRAILER_4x4(VehicleType.TRAILER_4x4, R.string.vehicle_type_trailer_4x4),
    TRAILER_4x4x4(VehicleType.TRAILER_4x4x4, R.string.vehicle_type_trailer_4x4x4);

    /**
     * Both fields are set once, by the constructor, from the arguments in each constant
     * declaration above.
     */
    private VehicleType vehicleType;
    private int resourceId;

    /**
     * Takes the layout first and the resource ID second, matching the argument order of every
     * constant above.
     */
    LocalizedVehicleType(VehicleType type, int resourceId) {
        this.vehicleType = type;
        this.resourceId = resourceId;
    }
}
