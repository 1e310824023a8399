package pl.com.weltano.activities;

import android.app.Activity;
import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionManager;

import static org.junit.Assert.assertEquals;
import static pl.com.weltano.activities.Flow.*;

/**
 * The inspection job from the home screen to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFlowTest {

    @After
    public void stop() {
        server.stop();
    }

    /** Home → details → client → pre-inspection → the inspection screen of a single vehicle. */
    private GenericInspectionActivity startInspection(Activity home, String regNo) {
        Activity details = search(home, regNo, "", R.id.reg_no_search_button);
        menu(details, R.id.vehicle_details_save);
        result(details, home);
        Activity client = next(home);
        menu(client, R.id.client_details_save);
        result(client, home);
        Activity preInspection = next(home);
        menu(preInspection, R.id.pre_inspection_next);
        return next(preInspection);
    }

    /** Three equal tread readings and the expected pressure by the keyboard, then the next tyre. */
    private void measureByKeyboard(GenericInspectionActivity inspection, String tread) {
        for (int tyre = 0; tyre < InspectionManager.getInstance().countWheels(); tyre++) {
            VehicleInspectionTireComponent component = inspection.getManager().getActiveComponent();
            for (int reading = 0; reading < 3; reading++) {
                inspection.findViewById(app().getResources().getIdentifier("new_inspection_keyboard_" + tread, "id", app().getPackageName())).performClick();
            }
            double expected = component.getInspectionHolder().getExpectedPressureByTireLocation(component.getTireLocalization());
            for (long step = Math.round((expected - 2.1) * 10); step > 0; step--) {
                inspection.findViewById(R.id.new_inspection_keyboard_pressure_plus).performClick();
            }
            inspection.findViewById(R.id.new_inspection_keyboard_pressure).performClick();
            inspection.findViewById(R.id.new_inspection_keyboard_next_button).performClick();
            idle();
        }
    }

    @Test
    public void truckInspectedByKeyboardIsSent() throws Exception {
        Activity home = home();
        GenericInspectionActivity inspection = startInspection(home, "WE1001A");
        menu(inspection, R.id.action_show_keyboard);
        measureByKeyboard(inspection, "9");
        menu(inspection, R.id.action_finish_inspection_text);

        Activity completed = next(inspection);
        assertEquals(inspection.getClass().getSimpleName().replace("Inspection", "CompletedInspection"), completed.getClass().getSimpleName());
        waitFor(() -> server.getData().getInspections().size() == 1);
        assertEquals("WE1001A", server.getData().getInspections().get(0).getVehicle().getRegisterNumber());
    }
}
