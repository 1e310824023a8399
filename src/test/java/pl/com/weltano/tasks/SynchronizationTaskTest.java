/*
 * Runs a SynchronizationTask to completion for one stored user, then checks what it left in the
 * local database: two fleets, each linked to a fleet policy, the company policy, four observation
 * dictionaries, two tyre brands and four vehicle headers, one of them a TRUCK_2x4 with seven
 * tyres, and the user's GPS integration flag set. The listener only records the progress values
 * and finished results, so the assertions can read them once the task and the main looper are
 * done.
 */
package pl.com.weltano.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.com.weltano.ServerTest;
import pl.com.weltano.dao.Fleet;
import pl.com.weltano.dao.User;
import pl.com.weltano.dao.VehicleHeader;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;

public class SynchronizationTaskTest extends ServerTest {

    @Test
    public void storesTheServersDictionariesCompanyPolicyAndVehicles() throws Exception {
        db.addUser(new User(null, "Jan Kowalski", "inspector", "tyres123", "1234", "tenant-1", false));
        final List<Integer> progress = new ArrayList<>();
        final List<Map<DictionaryType, Boolean>> finished = new ArrayList<>();

        new SynchronizationTask(context, new SynchronizationListener() {
            @Override
            public void onSynchronizationStarted() {
            }

            @Override
            public void onSynchronizationProgress(int value) {
                progress.add(value);
            }

            @Override
            public void onSynchronizationFinished(Map<DictionaryType, Boolean> result) {
                finished.add(result);
            }
        }).execute().get();
        // get() only waits for the background work; callbacks the task posts to Robolectric's main
        // looper run when that looper is idled, so without this the two lists could still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first finished result is read, so at least one must have arrived or get(0)
        // throws; no DictionaryType in it may map to true.
        assertFalse(finished.get(0).containsValue(true));
        // Only the last progress value is checked; earlier values may be anything.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        List<String> fleets = new ArrayList<>();
        for (Fleet fleet : db.loadAllFleets()) {
            // Pairs each fleet with its policy name, as in "North:North long haul", so one
            // contains check covers both the fleet and its policy link; a fleet whose policy
            // lookup gives null fails here with a NullPointerException.
            fleets.add(fleet.getName() + ":" + db.getFleetPolicyByFleetId(fleet.getId()).getName());
        }
        assertEquals(2, fleets.size());
        assertTrue(fleets.contains("North:North long haul"));
        assertEquals("Company policy", db.getCompanyPolicy().getName());
        assertEquals(4, db.getAllObservationDicts().size());
        assertEquals(2, db.getAllTireBrands().size());
        VehicleHeader truck = db.getVehicleHeaderByRegNumber("WE1001A");
        assertEquals("TRUCK_2x4", truck.getVehicleType());
        assertEquals(7, truck.getVehicleHeaderTireList().size());
        assertEquals(4, db.loadAllVehicleHeaders().size());
        assertTrue(db.getUserByLogin("inspector").getGpsIntegration());
    }
}
