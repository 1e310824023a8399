/*
 * Opens the settings and about screens from the drawer of a fresh home screen. The settings test
 * changes two preferences through the screen's preference list. It then reads them with
 * SharedPreferencesHelper, which shows the screen stores values where the helper looks. The about
 * test checks the version at the end of the screen's text.
 */
package pl.com.weltano.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.com.weltano.preferences.SharedPreferencesHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static pl.com.weltano.activities.Drawer.home;
import static pl.com.weltano.activities.Flow.idle;
import static pl.com.weltano.activities.Drawer.open;
import static pl.com.weltano.activities.Drawer.row;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {

    @Test
    public void changedSettingsAreReadBackByTheHelper() {
        SettingsActivity settings = open(row(home().get(), R.string.menu_settings));

        // One click must leave auto-connect off, as the assertion below expects.
        click(settings, "settings_new_inspection_auto_connect_with_probe_key");
        EditTextPreference frontAxis = (EditTextPreference) click(settings, "settings_default_pressure_car_front_axis_key");
        frontAxis.getEditText().setText("2.4");
        ((AlertDialog) frontAxis.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        SharedPreferencesHelper helper = new SharedPreferencesHelper(settings);
        assertFalse(helper.isInspectionAutoConnectWithProbe());
        // The tolerance is zero: the stored 2.4 must come back as exactly the double 2.4.
        assertEquals(2.4, helper.getCarFrontAxisDefaultPressure(), 0);
    }

    @SuppressWarnings("deprecation")
    private static Preference click(SettingsActivity settings, String key) {
        // Rows that are not Preference objects are skipped. The click passes the row index as both
        // position and id, then idles so any dialog is showing before the preference is returned.
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
                idle();
                return (Preference) item;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutUsActivity about = open(row(home().get(), R.string.menu_information));
        // The content frame's first child is taken to be the TextView holding the version text.
        TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        // The (?s) regex strips everything up to the last ": ", across lines, so "Version: 1.0"
        // becomes "1.0".
        assertEquals("1.0", text.getText().toString().replaceAll("(?s).*: ", ""));
    }
}
