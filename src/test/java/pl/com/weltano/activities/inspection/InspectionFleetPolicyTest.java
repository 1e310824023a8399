/*
 * Repeats one check twice: once with the seed's first vehicle put into the fleet named Rental, and
 * once with no fleet. Each pass builds the vehicle's holder with InspectionScreensTest.holderFor,
 * opens that vehicle type's inspection screen and presses key 5. Exactly one tyre component must
 * then show 5 as its first reading.
 */
package pl.com.weltano.activities.inspection;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.activities.R;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.enumerations.VehicleType;

/**
 * The inspection screen reads the fleet's policy on opening and on every key. A vehicle of a fleet
 * that has no policy (so none was synchronised), or of no fleet at all, is measured under the
 * company's policy.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFleetPolicyTest {

    @Test
    public void vehicleOutsideAPolicedFleetIsMeasured() throws Exception {
        ObjectMapper json = new ObjectMapper();
        // holderFor stores only fleets that have a policy, so Rental must be one without. null
        // matches no fleet's name, which leaves the vehicle with no fleetId.
        for (String fleet : new String[]{"Rental", null}) {
            // The seed is reread on each pass so the edits from the first pass do not carry over.
            ObjectNode seed = (ObjectNode) json.readTree(getClass().getResourceAsStream("/server-data.json"));
            ObjectNode vehicle = (ObjectNode) seed.path("vehicles").path(0);
            // Tyres without dictionary details: the snackbar needs no synchronised tyre dictionary.
            for (JsonNode tire : seed.path("tires")) {
                ((ObjectNode) tire).remove("detailsId");
            }
            // Any fleetId is dropped first and put back only when a fleet's name matches.
            vehicle.remove("fleetId");
            for (JsonNode node : seed.path("fleets")) {
                if (node.path("name").asText().equals(fleet)) {
                    vehicle.put("fleetId", node.path("id").asLong());
                }
            }
            // The vehicle's type, taken from its holder, chooses which inspection screen opens.
            VehicleType type = InspectionScreensTest.holderFor(seed, vehicle.path("registerNumber").asText()).getVehicleType();
            Activity screen = InspectionScreensTest.open(type.getInspectionClass(), new Intent());

            screen.findViewById(R.id.new_inspection_keyboard_5).performClick();

            List<View> components = new ArrayList<>();
            InspectionScreensTest.collect(screen.getWindow().getDecorView(), VehicleInspectionTireComponent.class, components);
            int readings = 0;
            for (View component : components) {
                CharSequence first = ((TextView) component.findViewById(R.id.resultComponentFirstMeasurement)).getText();
                // Components with empty text are skipped before parsing; each component whose
                // first reading parses to 5 adds one, so a count of 1 means a single tyre took the
                // key press.
                readings += first.length() > 0 && Double.parseDouble(first.toString()) == 5 ? 1 : 0;
            }
            assertEquals("fleet " + fleet, 1, readings);
        }
    }
}
