/*
 * Drives the app's log-in flows end to end under Robolectric: each test builds the launcher
 * activity, follows the intents it starts into the next activities, and checks the shared
 * preferences, the database and the backend server's recorded data. Each test starts a new
 * BackendServer and clears the two cache singletons in setup, and stops the server afterwards.
 * Background work is awaited by waitFor, which sleeps and idles the main looper in turn, so
 * results posted back to the main thread get delivered. Child activities return their results only
 * through returnResult, and must be followed in the order they were started, since follow consumes
 * each started intent.
 */
package pl.com.weltano.activities.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.weltano.dto.DeviceDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.RegistrationNumberFinderActivity;
import pl.com.weltano.activities.ServerSettingsActivity;
import pl.com.weltano.dao.User;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.domain.component.VehicleLastInspectionItem;
import pl.com.weltano.firebase.MyFirebaseMessagingService;
import pl.com.weltano.fragments.homedepot.VehiclesInHomeDepotRequiringInspectionFragment;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.SendFirebaseTokenService;
import pl.com.weltano.services.rest.TokenService;
import pl.com.weltano.utils.cache.DueVehiclesCacheUtil;
import pl.com.weltano.utils.cache.VehiclesInHomeDepotCacheUtil;
import stubs.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher, against the stand-in server on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLogInActivityTest {

    /**
     * Context, database helper and preferences are shared by the helpers and tests; assertions
     * read the app's state through the same stores the activities write.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseHelper db = new DatabaseHelper(app);
    private final SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test, so devices and log-ins recorded in one test are not seen by the
        // next.
        server = BackendServer.start(0);
        // The app's caches live as long as its process, which here is one per test.
        for (Class<?> cache : new Class<?>[]{DueVehiclesCacheUtil.class, VehiclesInHomeDepotCacheUtil.class}) {
            // Both classes are read for a field named instance; getDeclaredField throws if either
            // lacks it, which fails setup, and set(null, null) works here only because the field
            // is static.
            Field instance = cache.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() {
        // Runs after every test, failing ones included, so no server is left running.
        server.stop();
    }

    /** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1500 passes of 20 ms, about 30 seconds; each pass idles the main looper so
        // callbacks that background threads posted to it run, and the loop stops as soon as the
        // condition holds.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a condition never met fails the test here and not at a later, less
        // clear step.
        assertTrue(condition.getAsBoolean());
    }

    /** Creates the activity that the given one started last, as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Removes the intent from the shadow's queue, so each started activity can be followed
        // only once; a later call sees the next started intent or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the very intent that was started, so its extras reach the new activity, and
        // taken through its lifecycle to a visible state.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished child's result to the activity that started it. */
    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own start intent is passed back so the parent's shadow can match the pending
        // request and deliver the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the positive button of the dialog shown last. */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the list of the first fragment of that class that already has a view; a page the
     * pager has not created yet gives null, which callers poll past inside waitFor.
     */
    private static ListView list(RegistrationNumberFinderActivity home, Class<? extends Fragment> page) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.activity_home_depot_listview_id);
            }
        }
        return null;
    }

    private void addUsers() {
        // Points the app at this test's server and records a synchronisation at the current time
        // before any log-in.
        prefs.setServerAddress(server.getBaseUrl());
        prefs.storeLastSynchronizationTime(System.currentTimeMillis());
        // Jan is added first and is the user the launcher shows; in the user list he is row 0 and
        // Anna row 1, the rows switchUser picks, and their PINs are 1234 and 5678.
        db.addUser(new User(null, "Jan Kowalski", "inspector", "tyres123", "1234", "tenant-1", true));
        db.addUser(new User(null, "Anna Nowak", "anna@fleet.example", "depot456", "5678", "tenant-1", false));
    }

    private RegistrationNumberFinderActivity logIn(PinLogInActivity launcher, String pin) throws InterruptedException {
        type(launcher, R.id.activity_pin_login_pin, pin);
        launcher.findViewById(R.id.activity_pin_login_button).performClick();
        // peek leaves the intent queued for follow to take; the start happens later, so it is
        // polled for.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return follow(launcher, RegistrationNumberFinderActivity.class);
    }

    /** Picks the user of this row in the launcher's user list. */
    private static void switchUser(PinLogInActivity launcher, int row) {
        // The launcher opens the user list from its menu; after the picked row's result is handed
        // back, the launcher shows that user.
        shadowOf(launcher).clickMenuItem(R.id.pin_login_switch_user);
        PinLogInUserListActivity list = follow(launcher, PinLogInUserListActivity.class);
        shadowOf((ListView) list.findViewById(R.id.activity_pin_login_users_listview)).performItemClick(row);
        returnResult(launcher, list);
    }

    /** Edits the shown user on the launcher: its password confirmed, a new PIN. */
    private static PinLogInEditUserActivity editUser(PinLogInActivity launcher, String password, String pin) throws InterruptedException {
        shadowOf(launcher).clickMenuItem(R.id.pin_login_edit_user);
        PinLogInEditUserActivity edit = follow(launcher, PinLogInEditUserActivity.class);
        // The PIN is typed into both the field and its confirmation with the same value.
        type(edit, R.id.activity_pin_login_add_user_password, password);
        type(edit, R.id.activity_pin_login_add_user_pin, pin);
        type(edit, R.id.activity_pin_login_add_user_pin_confirmation, pin);
        edit.findViewById(R.id.activity_pin_login_add_user_next).performClick();
        // The save may finish later, so the screen is polled until it finishes before its result
        // goes back to the launcher.
        waitFor(edit::isFinishing);
        returnResult(launcher, edit);
        return edit;
    }

    @Test
    public void firstRunAddsTheUserAndLandsOnTheHomeScreen() throws Exception {
        // The messaging client hands the app its registration token.
        Intent token = new Intent(app, MyFirebaseMessagingService.class).putExtra(FirebaseMessagingService.NEW_TOKEN, "fcm-token-1");
        // startCommand hands the token intent to the service as if the messaging client delivered
        // it; the device registration checked below must carry this token.
        Robolectric.buildService(MyFirebaseMessagingService.class, token).create().startCommand(0, 1);
        PinLogInActivity launcher = Robolectric.buildActivity(PinLogInActivity.class).setup().get();
        // With no users stored, the launcher opens the add-user screen at once.
        PinLogInAddUserLoginPassActivity addUser = follow(launcher, PinLogInAddUserLoginPassActivity.class);

        shadowOf(addUser).clickMenuItem(R.id.pin_login_settings);
        ServerSettingsActivity settings = follow(addUser, ServerSettingsActivity.class);
        type(settings, R.id.server_settings_address, "127.0.0.1:" + server.getPort());
        settings.findViewById(R.id.server_settings_save).performClick();
        // An address typed without a scheme is not kept as typed: the stored preference reads "?"
        // afterwards.
        assertEquals("?", prefs.getServerAddress());
        // The server's own base URL is accepted and closes the settings screen.
        type(settings, R.id.server_settings_address, server.getBaseUrl());
        settings.findViewById(R.id.server_settings_save).performClick();
        assertTrue(settings.isFinishing());

        type(addUser, R.id.activity_pin_login_add_user_login, "inspector");
        type(addUser, R.id.activity_pin_login_add_user_password, "tyres123");
        addUser.findViewById(R.id.activity_pin_login_add_user_next).performClick();
        waitFor(() -> shadowOf(addUser).peekNextStartedActivity() != null);
        PinLogInAddUserPinActivity pin = follow(addUser, PinLogInAddUserPinActivity.class);
        type(pin, R.id.activity_pin_login_add_user_pin, "2468");
        type(pin, R.id.activity_pin_login_add_user_pin_confirmation, "2468");
        pin.findViewById(R.id.activity_pin_login_add_user_next).performClick();
        waitFor(pin::isFinishing);
        // Results go back child first: the PIN screen to the add-user screen, then the add-user
        // screen to the launcher, which then starts the log-in.
        returnResult(addUser, pin);
        returnResult(launcher, addUser);

        // The first log-in synchronises the dictionaries before the home screen opens.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // A last synchronisation time and stored fleets both show the dictionaries were fetched
        // from the server.
        assertTrue(prefs.getLastSynchronization() > 0);
        assertTrue(!db.loadAllFleets().isEmpty());
        RegistrationNumberFinderActivity home = follow(launcher, RegistrationNumberFinderActivity.class);
        assertTrue(text(home, R.id.mainFragmentLoggedUserNameId).endsWith("Jan Kowalski"));
        assertEquals("inspector", prefs.getServerUserLogin());

        // The log-in registers the device with that token, once.
        Intent send = shadowOf(launcher).getNextStartedService();
        assertEquals(SendFirebaseTokenService.class.getName(), send.getComponent().getClassName());
        // Robolectric only records the service start, so the service is run by hand; the
        // pending-token flag clearing shows the send finished.
        Robolectric.buildService(SendFirebaseTokenService.class, send).create().startCommand(0, 1);
        waitFor(() -> !prefs.getDeviceFirebaseTokenToSend());
        // The server keys devices by the phone UUID held in preferences and ties each to the login
        // that was active.
        DeviceDto device = server.getData().getDevices().get(prefs.getPhoneUuid());
        assertEquals(Build.MODEL, device.getModel());
        assertEquals("fcm-token-1", device.getFirebaseToken());
        assertEquals("inspector", server.getData().getDeviceUser(prefs.getPhoneUuid()));
        logIn(launcher, "2468");
        // The second log-in starts no further service, so the token is registered once.
        assertNull(shadowOf(launcher).getNextStartedService());
    }

    @Test
    public void pinLogsInTheShownUserAndAWrongPinIsRefused() throws Exception {
        addUsers();
        PinLogInActivity launcher = Robolectric.buildActivity(PinLogInActivity.class).setup().get();
        assertEquals("Jan Kowalski", text(launcher, R.id.activity_pin_login_user));

        // 5678 is Anna's PIN, not the shown user's: the field gets an error and no activity
        // starts.
        type(launcher, R.id.activity_pin_login_pin, "5678");
        launcher.findViewById(R.id.activity_pin_login_button).performClick();
        assertNotNull(((EditText) launcher.findViewById(R.id.activity_pin_login_pin)).getError());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        RegistrationNumberFinderActivity home = logIn(launcher, "1234");
        // A successful log-in stores that user's login and server password in preferences.
        assertEquals("inspector", prefs.getLastLoggedUserLogin());
        assertEquals("tyres123", prefs.getServerUserPassword());
        assertTrue(text(home, R.id.mainFragmentLoggedUserNameId).endsWith("Jan Kowalski"));

        // The drawer's log-out returns to the launcher, and the drawer then reads logged out.
        shadowOf((ListView) home.findViewById(R.id.mainFragmentListViewId)).performItemClick(0);
        PinLogInActivity again = follow(home, PinLogInActivity.class);
        assertEquals("Jan Kowalski", text(again, R.id.activity_pin_login_user));
        // A home screen built without an intent after the log-out shows the not-logged-in label.
        RegistrationNumberFinderActivity loggedOut = Robolectric.buildActivity(RegistrationNumberFinderActivity.class).setup().get();
        assertEquals(loggedOut.getString(R.string.menu_user_not_logged_in), text(loggedOut, R.id.mainFragmentLoggedUserNameId));
    }

    @Test
    public void switchesEditsAndRemovesUsers() throws Exception {
        addUsers();
        PinLogInActivity launcher = Robolectric.buildActivity(PinLogInActivity.class).setup().get();

        // Row 1 is Anna, the second user added.
        switchUser(launcher, 1);
        assertEquals("Anna Nowak", text(launcher, R.id.activity_pin_login_user));

        PinLogInEditUserActivity edit = editUser(launcher, "depot456", "4321");
        // The edit screen shows the login of the user being edited, and the database then accepts
        // her new PIN.
        assertEquals("anna@fleet.example", text(edit, R.id.activity_pin_login_add_user_login));
        assertTrue(db.checkUserCredentials("anna@fleet.example", "4321"));

        shadowOf(launcher).clickMenuItem(R.id.pin_login_remove_user);
        // Removing the shown user leaves the launcher on the remaining one, Jan.
        confirm();
        assertNull(db.getUserByLogin("anna@fleet.example"));
        assertEquals("Jan Kowalski", text(launcher, R.id.activity_pin_login_user));
    }

    @Test
    public void pinLogInRequestsCarryTheCurrentServersTokenForTheUserLoggingIn() throws Exception {
        addUsers();
        PinLogInActivity launcher = Robolectric.buildActivity(PinLogInActivity.class).setup().get();
        logIn(launcher, "1234");
        // The home screen's lists load, and log in, on their own threads: the test's call waits for them.
        waitFor(() -> prefs.getExpireTokenTime() != -1);
        new TokenService(app).logInOrRefreshTokenIfNecessary();

        // Editing Anna on the launcher stores her tokens; then the inspector logs in again.
        switchUser(launcher, 1);
        editUser(launcher, "depot456", "4321");
        switchUser(launcher, 0);
        logIn(launcher, "1234");
        new TokenService(app).logInOrRefreshTokenIfNecessary();
        // The server maps the stored access token back to its login: it must be the inspector's,
        // not the token stored while Anna was edited.
        assertEquals("inspector", server.getData().loginOf(prefs.getAccessToken()));

        // A second server, set on the server-settings screen, issues the next token.
        BackendServer second = BackendServer.start(0);
        // The second server is stopped in finally so a failing assertion does not leave it
        // running.
        try {
            shadowOf(launcher).clickMenuItem(R.id.pin_login_settings);
            ServerSettingsActivity settings = follow(launcher, ServerSettingsActivity.class);
            type(settings, R.id.server_settings_address, second.getBaseUrl());
            settings.findViewById(R.id.server_settings_save).performClick();
            logIn(launcher, "1234");
            new TokenService(app).logInOrRefreshTokenIfNecessary();
            // The token now comes from the second server, so saving a new address changes where
            // tokens are requested.
            assertEquals("inspector", second.getData().loginOf(prefs.getAccessToken()));
        } finally {
            second.stop();
        }
    }

    @Test
    public void homeDepotListsComeFromTheServerAndARowOpensTheSearch() throws Exception {
        addUsers();
        // Expected counts are read from the server's data, so the test does not hard-code fixture
        // sizes.
        int due = server.getData().dueVehicles().size();
        long requiringInspection = server.getData().countHomeDepotRequiringInspection();
        RegistrationNumberFinderActivity home = logIn(Robolectric.buildActivity(PinLogInActivity.class).setup().get(), "1234");
        ViewPager pager = home.findViewById(R.id.reg_no_home_depot_pager);
        waitFor(() -> home.findViewById(R.id.activity_listview_id) != null
                && ((ListView) home.findViewById(R.id.activity_listview_id)).getCount() == due);

        // Paging away and back creates the due list's view again: its rows are not repeated.
        pager.setCurrentItem(2, false);
        // A one-element array lets the lambda keep the list it found for use after waitFor
        // returns.
        ListView[] requiring = new ListView[1];
        waitFor(() -> (requiring[0] = list(home, VehiclesInHomeDepotRequiringInspectionFragment.class)) != null
                && requiring[0].getCount() == requiringInspection);
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be dismissed before the rows are counted.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(due, ((ListView) home.findViewById(R.id.activity_listview_id)).getCount());
        // The shown page's search view filters its list by the upper-cased prefix.
        ((SearchView) shadowOf(home).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("we3", false);
        // With the server's data, exactly one due row matches the query.
        assertEquals(1, ((ListView) home.findViewById(R.id.activity_listview_id)).getCount());

        // The register number of the first requiring-inspection row must reach the search field of
        // the screen opened by tapping it and confirming.
        String regNo = ((VehicleLastInspectionItem) requiring[0].getItemAtPosition(0)).getRegisterNumber();
        shadowOf(requiring[0]).performItemClick(0);
        confirm();
        RegistrationNumberFinderActivity search = follow(home, RegistrationNumberFinderActivity.class);
        assertEquals(regNo, text(search, R.id.reg_no_search_text));
        search.findViewById(R.id.reg_no_search_button).performClick();
        // The status is polled until it reads found, since it is set after the search completes.
        waitFor(() -> text(search, R.id.reg_no_search_status).equals(search.getString(R.string.reg_no_vehicle_found)));
        // A number not in the server's data ends with the not-found status.
        type(search, R.id.reg_no_search_text, "XX0000");
        search.findViewById(R.id.reg_no_search_button).performClick();
        waitFor(() -> text(search, R.id.reg_no_search_status).equals(search.getString(R.string.reg_no_vehicle_not_found)));
    }

    @Test
    public void pushMessageNotificationOpensTheLauncherOntoVehiclesRequiringInspection() throws Exception {
        addUsers();
        // The message body "2" is what the pager's page is later checked against.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("body", "2"), null));

        // The notification is looked up under id 3, and the intent saved in its content pending
        // intent is what a tap would start.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PinLogInActivity.class.getName(), tapped.getComponent().getClassName());
        RegistrationNumberFinderActivity home = logIn(Robolectric.buildActivity(PinLogInActivity.class, tapped).setup().get(), "1234");
        // Logging in from that intent opens the home pager on page 2, the value the message
        // carried.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.reg_no_home_depot_pager)).getCurrentItem());
    }
}
