/*
 * Drives the dictionaries screen, reached from the home drawer, against the loopback BackendServer
 * that ServerTest starts. Each test opens the screen through Drawer.row and Drawer.open, starts a
 * synchronisation from a menu item, confirms its dialog, and polls with Flow.waitFor until the
 * lists fill from the server's data. The second test first synchronises only the tyre dictionary,
 * then browses the brand, model and details steps, goes back one step, and moves on to the vehicle
 * list and one vehicle's tyres. The helpers confirm and pick drain the main looper after each
 * click, so the screen has reacted before the next assertion runs.
 */
package pl.com.weltano.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import pl.com.weltano.ServerTest;
import pl.com.weltano.activities.dictionary.DictionaryActivity;
import pl.com.weltano.activities.dictionary.VehiclesActivity;
import pl.com.weltano.activities.dictionary.VehiclesDetailsActivity;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.tasks.SynchronizationTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.weltano.activities.Flow.idle;
import static pl.com.weltano.activities.Drawer.open;
import static pl.com.weltano.activities.Drawer.row;
import static pl.com.weltano.activities.Flow.waitFor;

public class DictionaryTest extends ServerTest {

    /**
     * Presses the positive button of the dialog shown last. The cast is to the platform
     * AlertDialog, so a dialog of another class fails here with a ClassCastException. The looper
     * is then drained so that the confirmed work starts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Clicks the first row whose toString equals the text exactly, then idles so that the next
     * step's list is filled. If no row matches, it fails with an AssertionError that names the
     * text.
     */
    private static void pick(DictionaryActivity dictionaries, int listId, String text) {
        ListView list = dictionaries.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void fleetsAndObservationsAreSynchronisedFromTheirMenus() {
        DictionaryActivity dictionaries = open(row(Drawer.home().get(), R.string.menu_dictionaries));
        final ListView fleets = dictionaries.findViewById(R.id.dict_fleet_list_id);
        // The fleet list starts empty. The counts awaited below (2 fleets, 4 observations) come
        // from the data that BackendServer serves.
        assertEquals(0, fleets.getCount());
        shadowOf(dictionaries).clickMenuItem(R.id.dict_synchronize_fleets);
        confirm();
        // Synchronisation finishes off the main thread, so waitFor idles the looper every 10 ms,
        // for up to 15 s, until the list holds two rows.
        waitFor(() -> fleets.getCount() == 2);
        assertEquals("North", fleets.getItemAtPosition(0).toString());

        // The observations menu item changes the list on show. The idle lets that change happen
        // before the observation list is looked up.
        shadowOf(dictionaries).clickMenuItem(R.id.dictionary_observations);
        idle();
        final ListView observations = dictionaries.findViewById(R.id.dict_observation_list_id);
        shadowOf(dictionaries).clickMenuItem(R.id.dict_synchronize_observations);
        confirm();
        waitFor(() -> observations.getCount() == 4);
    }

    @Test
    public void tyresAreBrowsedFromBrandToDetailsAndVehiclesToTheirTyres() throws Exception {
        // the log-in's synchronisation fills the tyre dictionary
        new SynchronizationTask(Collections.singleton(DictionaryType.TIRE_DICTIONARY), context, new SynchronizationListener() {
            // The callbacks stay empty because completion is awaited through get() below.
            public void onSynchronizationStarted() {
            }

            public void onSynchronizationProgress(int progress) {
            }

            public void onSynchronizationFinished(Map<DictionaryType, Boolean> result) {
            }
        }).execute().get();
        // get() returns once the task's background work ends. The idle then delivers what the task
        // posted to the main looper, so the tyre lists can read the filled dictionary.
        idle();

        DictionaryActivity dictionaries = open(row(Drawer.home().get(), R.string.menu_dictionaries));
        shadowOf(dictionaries).clickMenuItem(R.id.dictionary_tires);
        idle();
        pick(dictionaries, R.id.fragment_tire_brand_listview, "Roadmax");
        pick(dictionaries, R.id.fragment_tire_model_listview, "RM Steer 1");
        ListView details = dictionaries.findViewById(R.id.fragment_tire_details_listview);
        // The first details row of the chosen model begins with its size text.
        assertTrue(details.getItemAtPosition(0).toString().startsWith("315 / 80 R 22.5"));
        dictionaries.onBackPressed();
        idle();
        // Back from the details step returns to the model step, where the Roadmax brand lists
        // three models.
        assertEquals(3, ((ListView) dictionaries.findViewById(R.id.fragment_tire_model_listview)).getCount());

        shadowOf(dictionaries).clickMenuItem(R.id.dictionary_vehicles);
        // The vehicles item starts a separate activity, so its started intent is built and opened
        // with Drawer.open.
        VehiclesActivity vehicles = open(shadowOf(dictionaries).getNextStartedActivity());
        shadowOf(vehicles).clickMenuItem(R.id.main_action_refresh);
        confirm();
        final ListView list = vehicles.findViewById(R.id.activity_vehicles_list);
        // The refresh is confirmed and then polled until four vehicles are listed.
        waitFor(() -> list.getCount() == 4);
        list.performItemClick(null, 0, 0);
        Intent shown = shadowOf(vehicles).getNextStartedActivity();
        // The registration number passed to the details screen as the "reg_no" extra begins the
        // text of the clicked row.
        assertTrue(list.getItemAtPosition(0).toString().startsWith(shown.getStringExtra("reg_no")));
        VehiclesDetailsActivity tyres = open(shown);
        assertTrue(((ListView) tyres.findViewById(R.id.activity_vehicles_details_list)).getCount() > 0);

        // Another dictionary from the menu leaves no tyre step to go back to.
        shadowOf(dictionaries).clickMenuItem(R.id.dictionary_fleets);
        idle();
        dictionaries.onBackPressed();
        // isFinishing shows that the back press closed the activity itself.
        assertTrue(dictionaries.isFinishing());
    }
}
