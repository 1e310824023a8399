/*
 * Stores default pressures as strings in the default shared preferences, for the four axles and
 * the spare of a TRUCK_2x4x4x4 and for the spare of a TRAILER_4x4x4, then builds an
 * AxleComponentHelper on the same context and checks the pressures it assigns.
 */
package pl.com.weltano.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.weltano.dto.AxleDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.com.weltano.enumerations.VehicleType;

import static org.junit.Assert.assertEquals;

/**
 * A new vehicle's axles and spare tires take the default pressures set for their own place.
 */
@RunWith(RobolectricTestRunner.class)
public class AxleComponentHelperTest {

    @Test
    public void eachAxleAndSpareTakesItsOwnDefaultPressure() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the values are stored before the helper is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("settings_default_pressure_truck_2x4x4x4_front_axis_key", "8.0")
                .putString("settings_default_pressure_truck_2x4x4x4_second_axis_key", "8.1")
                .putString("settings_default_pressure_truck_2x4x4x4_third_axis_key", "8.2")
                .putString("settings_default_pressure_truck_2x4x4x4_rear_axis_key", "8.3")
                .putString("settings_default_pressure_truck_2x4x4x4_spare_key", "8.4")
                .putString("settings_default_pressure_trailer_4x4x4_spare_key", "9.5").commit();
        AxleComponentHelper helper = new AxleComponentHelper(context);

        for (AxleDto axle : helper.getAxleByVehicleType(VehicleType.TRUCK_2x4x4x4)) {
            // Position p must read 8.0 + p/10, so position 0 gets the front key's 8.0 and position
            // 3 the rear key's 8.3; the 1e-9 tolerance absorbs rounding in p/10.0.
            assertEquals(8.0 + axle.getPosition() / 10.0, axle.getProperPressure(), 1e-9);
        }
        // Only the first spare of the trailer is checked, and the tolerance of 0 requires exactly
        // 9.5.
        assertEquals(9.5, helper.getSpareTiresByVehicleType(VehicleType.TRAILER_4x4x4).iterator().next().getProperPressure(), 0);
    }
}
