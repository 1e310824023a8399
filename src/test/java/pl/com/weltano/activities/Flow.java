package pl.com.weltano.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.weltano.dto.AxleDto;
import com.weltano.dto.WheelDto;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Map;
import java.util.function.BooleanSupplier;

import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.enumerations.DictionaryType;
import pl.com.weltano.listeners.SynchronizationListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.tasks.SynchronizationTask;
import pl.com.weltano.utils.InspectionManager;
import stubs.server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support for the inspection job: the app as the launcher leaves it (stand-in server, the
 * inspector logged in, dictionaries synchronised), the screens it opens one from another, their
 * results handed back, menus, dialogs and the keyboard.
 */
final class Flow {

    static BackendServer server;

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static RegistrationNumberFinderActivity home() throws Exception {
        server = BackendServer.start(0);
        // The screens' sounds play as media that Robolectric knows nothing about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        SharedPreferencesHelper preferences = new SharedPreferencesHelper(app());
        preferences.setServerAddress(server.getBaseUrl());
        preferences.storeUserCredentials("inspector", "tyres123");
        preferences.storeLastLoggedUserDetails("Jan", "inspector");
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean("settings_new_inspection_auto_connect_with_probe_key", false)
                .putBoolean("settings_new_inspection_auto_send_key", true).commit();
        new DatabaseHelper(app()).addUser(new User(null, "Jan", "inspector", "tyres123", "1234", "tenant-1", true));
        final boolean[] done = {false};
        new SynchronizationTask(app(), new SynchronizationListener() {
            public void onSynchronizationStarted() {
            }

            public void onSynchronizationProgress(int progress) {
            }

            public void onSynchronizationFinished(Map<DictionaryType, Boolean> result) {
                done[0] = true;
            }
        }).execute();
        waitFor(() -> done[0]);
        InspectionManager.getInstance().clearInspectionManager();
        return Robolectric.buildActivity(RegistrationNumberFinderActivity.class).setup().get();
    }

    /** Searches the number (and a trailer's) and opens the screen the search leads to. */
    static <T extends Activity> T search(Activity home, String regNo, String trailer, int button) {
        ((TextView) home.findViewById(R.id.reg_no_search_text)).setText(regNo);
        ((TextView) home.findViewById(R.id.reg_no_second_search_text)).setText(trailer);
        home.findViewById(button).performClick();
        return next(home);
    }

    /** Waits for the screen that this one starts, and opens it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        final Intent[] started = {null};
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a closed screen's result to the screen that started it. */
    static void result(Activity child, Activity parent) {
        if (!child.isFinishing()) {
            fail(child.getClass().getSimpleName() + " is still open");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Presses a button of the dialog shown last. */
    static void dialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    /** Taps the keyboard key or the view with this text. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text, true);
        if (view == null) {
            fail("no view " + text);
        }
        view.performClick();
        idle();
    }

    /** Whether a view of this screen shows the text. */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text, false) != null;
    }

    private static View find(View view, String text, boolean clickable) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) && (!clickable || view.hasOnClickListeners())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The serial number of the tyre on this wheel of the stand-in's vehicle. */
    static String serialAt(String regNo, int x, int y) {
        for (AxleDto axle : server.getData().vehicle(regNo).getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                if (axle.getPosition() == y && wheel.getPosition() == x) {
                    return wheel.getTire() == null ? null : wheel.getTire().getSerialNumber();
                }
            }
        }
        throw new AssertionError("no wheel " + x + "," + y);
    }

    /** Lists the stock tyres like this serial number in the finder. */
    static ListView listSerialNumbers(Activity finder, String serialNumber) {
        ((TextView) finder.findViewById(R.id.activity_tire_serial_number_finder_serial_number_text)).setText(serialNumber);
        finder.findViewById(R.id.activity_tire_serial_number_finder_search_button).performClick();
        ListView list = finder.findViewById(R.id.activity_tire_serial_number_finder_listview);
        waitFor(() -> list.getCount() > 0);
        return list;
    }

    /** Picks the tyre with this serial number from the finder's stock list. */
    static void findSerialNumber(Activity finder, String serialNumber) {
        shadowOf(listSerialNumbers(finder, serialNumber)).performItemClick(0);
        waitFor(finder::isFinishing);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Flow() {
    }
}
