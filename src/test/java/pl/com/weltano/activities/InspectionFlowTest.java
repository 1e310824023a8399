/*
 * Runs the inspection job end to end under Robolectric. Each test starts with Flow.home(), which
 * starts the loopback BackendServer, stores the inspector's log-in and synchronises the
 * dictionaries. The test then moves through the screens with Flow's search, next, result, menu,
 * tap and dialog helpers, and checks what the server's data or the local database ends up holding.
 * Robolectric does not launch started activities by itself, so next builds each started intent,
 * and result hands a finished screen's result code and intent to the screen that started it.
 * Flow.server is static state shared with Flow, so stop() clears it after each test.
 */
package pl.com.weltano.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltano.TireLocalization;
import com.weltano.dto.AxleDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.action.ActionsDto;
import com.weltano.dto.action.InstallActionDto;
import com.weltano.dto.action.UninstallActionDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireUninstallReason;
import com.weltano.dto.TreadMeasurementDto;
import com.weltano.dto.WheelDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Date;

import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.activities.inspection.any.AnyInspectionActivity;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.action.VehicleActionComponentManager;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.database.DatabaseHelper;
import pl.com.weltano.enumerations.SystemDataSource;
import pl.com.weltano.enumerations.VehicleType;
import pl.com.weltano.services.SendPhotoService;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.InspectionManager;
import pl.com.weltano.utils.RecentTiresQueueHolder;
import pl.com.weltano.utils.TireLocalizationWithInspectionHolder;
import stubs.probe.ProbeStandIn;
import stubs.probe.ShadowProbeDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.weltano.activities.Flow.*;

/**
 * The inspection job from the home screen to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFlowTest {

    /**
     * Runs after every test, including failed ones. It stops the static server and sets it to null
     * so the next home() starts a fresh one. The null check covers tests that fail before home()
     * has run.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        // The connection singleton outlives a single test, so it is closed here whether or not a
        // probe was used.
        BluetoothConnectionUtil.getInstance().closeConnection();
    }

    /** Home → details → client → the pre-inspection screen of a single vehicle. */
    private Activity preInspection(Activity home, String regNo) {
        // The details screen returns its result to home, and home then starts the client screen.
        // For this reason each following screen is awaited with next on home, not on the closed
        // screen.
        Activity details = search(home, regNo, "", R.id.reg_no_search_button);
        menu(details, R.id.vehicle_details_save);
        result(details, home);
        Activity client = next(home);
        menu(client, R.id.client_details_save);
        result(client, home);
        return next(home);
    }

    /** Home → details → client → pre-inspection → the inspection screen of a single vehicle. */
    private GenericInspectionActivity startInspection(Activity home, String regNo) {
        // Saving on the pre-inspection screen starts the inspection screen from that screen, so
        // next is taken from preInspection.
        Activity preInspection = preInspection(home, regNo);
        menu(preInspection, R.id.pre_inspection_next);
        return next(preInspection);
    }

    @Test
    public void preInspectionsButtonPassesTheVehicleOnlineOn() throws Exception {
        // tap looks for a shown view with exactly this text and an attached click listener, and
        // fails if there is none.
        Activity preInspection = preInspection(home(), "WE1001A");
        tap(preInspection, "Start inspection");
        assertTrue(next(preInspection).getIntent().getBooleanExtra("is_vehicle_online", false));
    }

    /** Three equal tread readings and the expected pressure by the keyboard, then the next tyre. */
    private void measureByKeyboard(GenericInspectionActivity inspection, String tread) {
        // Runs once for each wheel that the InspectionManager counts. Each pass fills the active
        // tyre component, and the next button makes another component active.
        for (int tyre = 0; tyre < InspectionManager.getInstance().countWheels(); tyre++) {
            VehicleInspectionTireComponent component = inspection.getManager().getActiveComponent();
            for (int reading = 0; reading < 3; reading++) {
                // The digit key is found by resource name. A tread of "9" presses
                // new_inspection_keyboard_9 three times, which gives three equal readings.
                inspection.findViewById(app().getResources().getIdentifier("new_inspection_keyboard_" + tread, "id", app().getPackageName())).performClick();
            }
            double expected = component.getInspectionHolder().getExpectedPressureByTireLocation(component.getTireLocalization());
            // The pressure key keeps the value last read.
            TextView pressure = inspection.findViewById(R.id.new_inspection_keyboard_pressure);
            // steps is the gap between the expected pressure and the shown pressure, in tenths. An
            // expected 9.0 with 8.5 shown gives round(5.0) = 5 presses of plus. With 9.3 shown it
            // gives -3, so minus is pressed three times. Rounding keeps a float result such as
            // 4.9999 from losing a step.
            long steps = Math.round((expected - Double.parseDouble(pressure.getText().toString())) * 10);
            for (long step = Math.abs(steps); step > 0; step--) {
                inspection.findViewById(steps > 0 ? R.id.new_inspection_keyboard_pressure_plus : R.id.new_inspection_keyboard_pressure_minus).performClick();
            }
            // Clicking the pressure key records the value now shown, before next moves on to the
            // following tyre.
            pressure.performClick();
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
        // The completed screen's class must be named like the inspection class, with "Inspection"
        // replaced by "CompletedInspection". For example, XInspectionActivity has to be followed
        // by XCompletedInspectionActivity.
        assertEquals(inspection.getClass().getSimpleName().replace("Inspection", "CompletedInspection"), completed.getClass().getSimpleName());
        // home() turned auto-send on, so the finished inspection is uploaded in the background.
        // The test polls until the server holds exactly one.
        waitFor(() -> server.getData().getInspections().size() == 1);
        assertEquals("WE1001A", server.getData().getInspections().get(0).getVehicle().getRegisterNumber());
    }

    /**
     * Reads the activity's private manager field by reflection and clicks the tyre component at
     * wheel x on axle y. This is the same order that serialAt compares, where y is the axle
     * position. Renaming the field makes this fail at run time with NoSuchFieldException.
     */
    private static void select(GenericActionActivity actions, int x, int y) throws Exception {
        Field manager = GenericActionActivity.class.getDeclaredField("manager");
        manager.setAccessible(true);
        ((VehicleActionComponentManager) manager.get(actions)).getActionComponentByTireLocalization(new TireLocalization(x, y))
                .getActionTireComponent().performClick();
    }

    @Test
    public void tyreActionsChangeTheServersVehicle() throws Exception {
        Activity home = home();
        GenericActionActivity actions = search(home, "WE2002B", "", R.id.reg_no_action_button);
        // Place (3, 1) is wheel 3 on axle 1. The install screen is then filled through the
        // serial-number finder.
        select(actions, 3, 1);
        menu(actions, R.id.action_install);
        Activity install = next(actions);
        install.findViewById(R.id.activity_inspection_details_button_tire_serial_number).performClick();
        Activity finder = next(install);
        // listSerialNumbers types the number, searches, and waits until at least one stock row is
        // listed.
        ListView stock = listSerialNumbers(finder, "ST-9001");
        // The network drops before the pick: the finder hands back the listed tyre as it is.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(connectivity);
        network.setActiveNetworkInfo(null);
        shadowOf(stock).performItemClick(0);
        // The saved network info is restored right after the click, so only the pick itself runs
        // without a network. The later submit and save run with it back.
        network.setActiveNetworkInfo(connected);
        result(finder, install);
        // The list carries no tyre state, so the inspector gives it.
        install.findViewById(R.id.activity_inspection_details_button_tire_state).performClick();
        Dialog states = ShadowDialog.getLatestDialog();
        ListView stateList = states.findViewById(R.id.dialog_selectable_list_view);
        // Picks the first tyre state by clicking its row with a view built by the adapter, then
        // saves the dialog.
        stateList.performItemClick(stateList.getAdapter().getView(0, null, stateList), 0, 0);
        states.findViewById(R.id.dialog_selectable_button_save).performClick();
        install.findViewById(R.id.activity_inspection_details_button_submit).performClick();
        result(install, actions);

        // Place (0, 0) is uninstalled with the first reason in the list. Then (1, 0) and (2, 0)
        // are selected and rotated, and the assertions below expect their tyres exchanged.
        select(actions, 0, 0);
        menu(actions, R.id.action_uninstall);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        select(actions, 1, 0);
        select(actions, 2, 0);
        menu(actions, R.id.action_rotate);
        select(actions, 1, 1);
        // The second choice of the replace dialog leads to an install screen for place (1, 1),
        // filled through the finder with ST-9003.
        menu(actions, R.id.action_replace);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        install = next(actions);
        install.findViewById(R.id.activity_inspection_details_button_tire_serial_number).performClick();
        finder = next(install);
        findSerialNumber(finder, "ST-9003");
        result(finder, install);
        install.findViewById(R.id.activity_inspection_details_button_submit).performClick();
        result(install, actions);
        // Saving sends the collected actions, and the activity finishes once that is done. Only
        // then is the server's copy of the vehicle checked.
        menu(actions, R.id.action_save);
        waitFor(actions::isFinishing);

        // Checks each action on the server: ST-9001, although picked without a network, sits at
        // (3, 1). Uninstalled TL-2001 and replaced TL-2006 are in stock, TL-2003 and TL-2002 have
        // changed places on axle 0, and ST-9003 sits at (1, 1).
        assertEquals("ST-9001", serialAt("WE2002B", 3, 1));
        assertEquals("STOCK", server.getData().whereIs("TL-2001"));
        assertEquals("TL-2003", serialAt("WE2002B", 1, 0));
        assertEquals("TL-2002", serialAt("WE2002B", 2, 0));
        assertEquals("ST-9003", serialAt("WE2002B", 1, 1));
        assertEquals("STOCK", server.getData().whereIs("TL-2006"));
    }

    @Test
    public void stockTyrePickedFromTheListIsInstalled() throws Exception {
        GenericActionActivity actions = search(home(), "WE2002B", "", R.id.reg_no_action_button);
        select(actions, 3, 1);
        menu(actions, R.id.action_install_from_stock);
        Activity list = next(actions);
        ListView stock = list.findViewById(R.id.tire_activity_available_tires_list);
        waitFor(() -> stock.getCount() > 0);
        ((EditText) list.findViewById(R.id.tire_activity_serialnumber_filter_text)).setText("ST-9002");
        shadowOf(stock).performItemClick(0);
        result(list, actions);
        menu(actions, R.id.action_save);
        waitFor(actions::isFinishing);
        assertEquals("WE2002B", server.getData().whereIs("ST-9002"));
    }

    @Test
    public void draftKeptIsResumedFromTheHomeSearchThenDiscarded() throws Exception {
        Activity home = home();
        GenericInspectionActivity inspection = startInspection(home, "WE3003C");
        menu(inspection, R.id.action_show_keyboard);
        // A single tread reading of 7 is entered, so the draft has a value to resume.
        inspection.findViewById(R.id.new_inspection_keyboard_7).performClick();
        // Two back presses are needed before the leave dialog appears.
        inspection.onBackPressed();
        inspection.onBackPressed();
        // The negative button keeps the draft, and the screen closes with result code 9997.
        dialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(9997, shadowOf(inspection).getResultCode());

        // Searching the same number again now lists the started inspections instead of a new
        // details screen.
        Activity started = search(home, "WE3003C", "", R.id.reg_no_search_button);
        shadowOf((ListView) started.findViewById(R.id.started_inspections_listview)).performItemClick(0);
        GenericInspectionActivity resumed = next(started);
        // One holder after resuming shows that the draft was reopened rather than added a second
        // time. Its first reading still holds 7.0.
        assertEquals(1, InspectionManager.getInstance().getInspectionHolders().size());
        assertEquals(7.0, resumed.getManager().getActiveComponent().getMeasurementList().get(0).getValue(), 0);

        resumed.onBackPressed();
        resumed.onBackPressed();
        // The positive button discards the draft: result code 9998, and the database then counts
        // no unfinished inspection.
        dialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(9998, shadowOf(resumed).getResultCode());
        assertEquals(0, new DatabaseHelper(app()).countNotFinishedInspections());
    }

    @Test
    public void truckWithTrailerAsksForBothMileages() throws Exception {
        Activity home = home();
        Activity mileage = search(home, "WE1001A", "WE2002B", R.id.reg_no_search_button);
        EditText truck = mileage.findViewById(R.id.activity_mileage_primary_current_mileage_edit_text);
        EditText trailer = mileage.findViewById(R.id.activity_mileage_secondary_current_mileage_edit_text);
        // The truck's 150000 is refused with an error on its field, while 152500 is accepted. The
        // trailer's 80500 passes both times.
        truck.setText("150000");
        trailer.setText("80500");
        mileage.findViewById(R.id.activity_mileage_button_continue).performClick();
        assertNotNull(truck.getError());
        truck.setText("152500");
        mileage.findViewById(R.id.activity_mileage_button_continue).performClick();

        Activity inspection = next(mileage);
        assertEquals(AnyInspectionActivity.class, inspection.getClass());
        assertEquals("152500", InspectionManager.getInstance().getPrimaryInspectionHolder().getMileage());
        assertEquals("80500", InspectionManager.getInstance().getSecondaryInspectionHolder().getMileage());
        // The primary and secondary holders together give 16 wheels to inspect.
        assertEquals(16, InspectionManager.getInstance().countWheels());
    }

    @Test
    public void completedInspectionOpensFromTheServer() throws Exception {
        Activity home = home();
        InspectionHolder holder = new InspectionHolder("inspector", server.getData().vehicle("WE3003C"));
        holder.setInspectionDate(new Date());
        for (AxleDto axle : holder.getAxles()) {
            for (WheelDto wheel : axle.getWheels()) {
                // Only the place whose axle and wheel positions add up to 0 (axle 0, wheel 0, for
                // example) gets 13.5, and every other wheel gets 6. Together with the spare's 7.5,
                // this gives two values that can be found as text.
                holder.addMeasurement(new TreadMeasurementDto(axle.getPosition() + wheel.getPosition() == 0 ? 13.5 : 6, 0), wheel.getPosition(), axle.getPosition());
            }
        }
        holder.addSpareTireMeasurement(new TreadMeasurementDto(7.5, 0), SpareTirePosition.FIRST);
        // The inspection is put straight into the server's data for the inspector, without the
        // app's upload.
        server.getData().storeInspection(holder.getInspection(), "inspector");

        // As the inspections history's "all" tab opens a row downloaded from the server.
        Intent intent = new Intent(home, VehicleType.CAR.getCompletedInspectionClass());
        intent.putExtra("inspection_id", server.getData().getInspections().get(0).getId());
        intent.putExtra("inspection_source", SystemDataSource.REMOTE);
        @SuppressWarnings("unchecked")
        Activity completed = Robolectric.buildActivity((Class<? extends Activity>) VehicleType.CAR.getCompletedInspectionClass(), intent).setup().get();
        // The REMOTE source makes the screen load the inspection from the server, so the test
        // polls until both values are shown.
        waitFor(() -> shows(completed, "13.5") && shows(completed, "7.5"));
    }

    @Test
    public void fleetPolicyHoldsAWrongPressureAndAPlaceWithoutTyreDetails() throws Exception {
        // WE2002B's fleet requires correct pressure and tyre details; one of its wheels is empty.
        GenericInspectionActivity inspection = startInspection(home(), "WE2002B");
        menu(inspection, R.id.action_show_keyboard);
        for (int reading = 0; reading < 3; reading++) {
            // Three readings of 5 fill the tread. Pressing the pressure key then opens the
            // correction dialog that the fleet's pressure rule brings up.
            inspection.findViewById(R.id.new_inspection_keyboard_5).performClick();
        }
        inspection.findViewById(R.id.new_inspection_keyboard_pressure).performClick();
        Dialog correction = ShadowDialog.getLatestDialog();
        correction.findViewById(R.id.dialog_client_button_fix).performClick();
        inspection.findViewById(R.id.new_inspection_keyboard_5).performClick();
        // After the fix button, the next key press opens a new dialog that is showing, so the
        // wrong pressure is still held.
        assertTrue(ShadowDialog.getLatestDialog() != correction && ShadowDialog.getLatestDialog().isShowing());

        menu(inspection, R.id.action_finish_inspection_text);
        // Finishing is then stopped with the message for missing tyre details, which the empty
        // wheel at (3, 1) triggers.
        assertEquals(app().getString(R.string.dialog_not_completed_tire_details), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    @Config(shadows = ShadowProbeDevice.class)
    public void trailerInspectedByTheProbe() throws Exception {
        ProbeStandIn probe = ProbeStandIn.pair("Trans-Logik 1");
        Activity home = home();
        // This preference is set after home() because home() itself writes false to it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("settings_new_inspection_auto_connect_with_probe_key", true).commit();
        GenericInspectionActivity inspection = startInspection(home, "WE2002B");
        // Waits until the connection thread to the paired probe runs before any reading is sent.
        waitFor(() -> BluetoothConnectionUtil.getInstance().isThreadRunning());
        for (int tyre = 0; tyre < InspectionManager.getInstance().countWheels(); tyre++) {
            VehicleInspectionTireComponent component = inspection.getManager().getActiveComponent();
            probe.tread("8.0");
            probe.tread("8.5");
            probe.tread("9.0");
            probe.pressure("9.0");
            waitFor(component::isComponentFinished);
            // The second of the three readings 8.0, 8.5 and 9.0 is 8.5. The pressure sent last,
            // 9.0, is the component's latest pressure.
            assertEquals(8.5, component.getMeasurementList().get(1).getValue(), 0);
            assertEquals(9.0, component.getLatestPressureValue(), 0);
            probe.button();
            // The probe's button moves on to the next tyre. The loop waits for a new active
            // component before it sends the next readings.
            waitFor(() -> inspection.getManager().getActiveComponent() != component);
        }
        probe.stop();
    }

    @Test
    public void conflictReportedByTheServersTyreCheckKeepsTheInspection() throws Exception {
        Activity home = home();
        GenericInspectionActivity inspection = startInspection(home, "WE3003C");
        menu(inspection, R.id.action_show_keyboard);
        measureByKeyboard(inspection, "6");
        // Meanwhile the front left tyre was moved to the trailer.
        TireDto tyre = server.getData().vehicle("WE3003C").getAxles().stream().filter(a -> a.getPosition() == 0).findFirst().get()
                .getWheels().stream().filter(w -> w.getPosition() == 0).findFirst().get().getTire();
        // Uninstalling to stock and then installing the tyre at (3, 1) of WE2002B changes the
        // server's data while the app's inspection still lists the tyre on WE3003C.
        ActionsDto move = new ActionsDto();
        move.getActions().add(new UninstallActionDto(tyre, TireUninstallReason.TO_STOCK, null, null));
        move.getActions().add(new InstallActionDto(tyre, server.getData().vehicle("WE2002B").getId(), new TireLocalization(3, 1)));
        server.getData().performActions(move, "inspector");

        menu(inspection, R.id.action_finish_inspection_text);
        next(inspection);
        DatabaseHelper database = new DatabaseHelper(app());
        // The upload is refused, so the inspection stays in the database as finished but not sent
        // and marked conflicted. The server records none.
        waitFor(() -> database.countFinishedNotSentInspections() == 1 && database.checkIfInspectionIsConflicted(database.getFinishedNotSentInspectionsDesc().get(0).getId()));
        assertEquals(0, server.getData().getInspections().size());
        // A new search for the same vehicle is refused with a toast while its unsent inspection
        // exists.
        search(home, "WE3003C", "", R.id.reg_no_search_button);
        assertEquals(home.getString(R.string.reg_no_finished_not_sent_inspection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFallsBackToTheLocalVehicleOrANewOne() throws Exception {
        Activity home = home();
        // An unknown number opens the details screen for a vehicle that does not exist yet.
        Activity details = search(home, "XX0001", "", R.id.reg_no_search_button);
        assertFalse(details.getIntent().getBooleanExtra("does_vehicle_exists_param", true));
        // With the server stopped, the search falls back to data the app already holds. The
        // vehicle is marked offline but existing, as a CAR, with four wheels.
        server.stop();
        details = search(home, "WE3003C", "", R.id.reg_no_search_button);
        assertFalse(details.getIntent().getBooleanExtra("is_vehicle_online_param", true));
        assertTrue(details.getIntent().getBooleanExtra("does_vehicle_exists_param", false));
        assertEquals(VehicleType.CAR, details.getIntent().getSerializableExtra("vehicle_type_param"));
        assertEquals(4, InspectionManager.getInstance().getPrimaryInspectionHolder().getAxles().stream().mapToInt(a -> a.getWheels().size()).sum());
    }

    /** Opens the tyre details of the trailer's empty place (3, 1) through the snackbar. */
    private Activity tyreDetails(GenericInspectionActivity inspection) {
        // Clicking the empty place at wheel 3 on axle 1 shows a snackbar, and its action starts
        // the tyre details screen.
        inspection.getManager().getVehicleInspectionComponentByTireLocalization(new TireLocalizationWithInspectionHolder(
                InspectionManager.getInstance().getPrimaryInspectionHolder(), 3, 1)).performClick();
        inspection.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        return next(inspection);
    }

    private static void pick(Activity selector, int listId) {
        // Idles before the click so the fragment's list is filled, and after it so the next step
        // is shown.
        idle();
        shadowOf((ListView) selector.findViewById(listId)).performItemClick(0);
        idle();
    }

    @Test
    public void tyreChangedThroughTheSerialFinderThenTheSelector() throws Exception {
        Activity home = home();
        GenericInspectionActivity inspection = startInspection(home, "WE2002B");
        Activity details = tyreDetails(inspection);
        details.findViewById(R.id.activity_inspection_details_button_tire_serial_number).performClick();
        Activity finder = next(details);
        // Picking ST-9002 in the finder brings its details dictionary entry, whose id is 102.
        findSerialNumber(finder, "ST-9002");
        result(finder, details);
        menu(details, R.id.action_save_details);
        result(details, inspection);
        TireDto tyre = InspectionManager.getInstance().getPrimaryInspectionHolder().getTireByXY(3, 1);
        assertEquals("ST-9002", tyre.getSerialNumber());
        assertEquals(102L, (long) tyre.getTireDetailsDictionaryDto().getId());

        details = tyreDetails(inspection);
        details.findViewById(R.id.activity_inspection_details_button_tire_brand).performClick();
        Activity selector = next(details);
        // Takes the first brand, model and details row, then the first choice of the dialog that
        // follows. This replaces the details with id 201 and keeps the serial number.
        pick(selector, R.id.fragment_tire_brand_listview);
        pick(selector, R.id.fragment_tire_model_listview);
        pick(selector, R.id.fragment_tire_details_listview);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        result(selector, details);
        menu(details, R.id.action_save_details);
        result(details, inspection);
        tyre = InspectionManager.getInstance().getPrimaryInspectionHolder().getTireByXY(3, 1);
        assertEquals("ST-9002", tyre.getSerialNumber());
        assertEquals(201L, (long) tyre.getTireDetailsDictionaryDto().getId());
        // The details chosen in the selector are also kept in the recent tyres queue.
        assertTrue(RecentTiresQueueHolder.getInstance(app()).getAllValues().stream().anyMatch(t -> t.getTireDetailsServerId() == 201L));
    }

    @Test
    public void observationWithAPhotoIsUploaded() throws Exception {
        Activity home = home();
        GenericInspectionActivity inspection = startInspection(home, "WE3003C");
        menu(inspection, R.id.action_show_keyboard);
        measureByKeyboard(inspection, "6");
        menu(inspection, R.id.action_add_observation);
        Activity observations = next(inspection);
        menu(observations, R.id.action_add_observation);
        // The first observation type is chosen. The observation list is the first child of the
        // content view, and its first row is opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf((ListView) ((ViewGroup) observations.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The second dialog's first choice starts the camera through ACTION_IMAGE_CAPTURE, and the
        // test answers for it.
        Intent camera = shadowOf(observations).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo comes back as an 8×8 bitmap in the "data" extra, as a camera returns a
        // thumbnail.
        shadowOf(observations).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        observations.onBackPressed();
        result(observations, inspection);
        menu(inspection, R.id.action_finish_inspection_text);

        final Intent[] upload = {null};
        // Robolectric records started services instead of running them. The loop takes them in
        // turn and keeps the SendPhotoService intent.
        waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && started.getComponent().getClassName().equals(SendPhotoService.class.getName())) {
                upload[0] = started;
            }
            return upload[0] != null;
        });
        // The photo service is run by hand: create, then one start with flags 0 and start id 1.
        // The server then counts one photo.
        Robolectric.buildService(SendPhotoService.class, upload[0]).create().startCommand(0, 1);
        waitFor(() -> server.getData().getPhotos().size() == 1);
    }

    /** Nothing in the app opens the signature screen yet; it is opened here on its own. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureIsDrawnWhereTheFingerMoves() {
        Activity signature = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        View pad = ((ViewGroup) signature.findViewById(android.R.id.content)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        // The finger goes down at (20, 20), moves to (100, 100) and lifts at (180, 20), which
        // draws a V shape.
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 180, 20, 0));
        Bitmap drawn = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        pad.draw(new Canvas(drawn));
        // (60, 60) lies on the first stroke and (140, 60) on the second, so both must be black.
        // (100, 20) lies between the arms, so it stays white.
        assertEquals(Color.BLACK, drawn.getPixel(60, 60));
        assertEquals(Color.BLACK, drawn.getPixel(140, 60));
        assertEquals(Color.WHITE, drawn.getPixel(100, 20));
    }
}
