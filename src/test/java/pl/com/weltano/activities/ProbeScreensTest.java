/*
 * Tests the screens that talk to a Bluetooth probe, with the device shadowed by ShadowProbeDevice
 * and driven through ProbeStandIn. Before each test a probe is paired, chosen on the
 * search-devices screen and connected, so every test starts with BluetoothConnectionUtil's thread
 * running. After each test the connection is closed, the probe stopped and the spinner property
 * cleared. Tests assert on what the screens show and on the exact, ordered list of commands the
 * probe received.
 */
package pl.com.weltano.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import stubs.probe.ProbeStandIn;
import stubs.probe.ShadowProbeDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pl.com.weltano.activities.Drawer.open;
import static pl.com.weltano.activities.Drawer.row;
import static pl.com.weltano.activities.Flow.waitFor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProbeDevice.class)
public class ProbeScreensTest {
    private ProbeStandIn probe;
    private ActivityController<RegistrationNumberFinderActivity> home;

    @Before
    public void pairAndConnect() {
        // As on a device, the spinners of the properties screen report only a changed selection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        probe = ProbeStandIn.pair("Probe stand-in");
        home = Drawer.home();

        // The search screen is reached through the drawer row of the home screen kept for the
        // test.
        final SearchDevicesActivity search = open(row(home.get(), R.string.menu_search_devices));
        ListView devices = search.findViewById(R.id.listViewId);
        assertEquals(1, devices.getCount());
        // Picking the only listed device connects to it and finishes the search screen.
        devices.performItemClick(null, 0, 0);
        waitFor(search::isFinishing);
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(search).getResultCode());
        // The connection runs on its own thread, so the test polls until that thread reports it is
        // running.
        waitFor(() -> BluetoothConnectionUtil.getInstance().isThreadRunning());
        // back on the home screen, the drawer now offers the device rows
        home.pause().resume();
    }

    @After
    public void disconnect() {
        BluetoothConnectionUtil.getInstance().closeConnection();
        probe.stop();
        // Clears the property so it does not carry over into other test classes in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void devicePropertiesShowTheProbesVersionAndBattery() {
        final DevicePropertiesActivity properties = open(row(home.get(), R.string.menu_device_properties));
        final TextView version = properties.findViewById(R.id.device_prop_software_version_text_view);
        final TextView usage = properties.findViewById(R.id.device_prop_battery_usage_text_view);
        // Replies arrive on the connection thread, so the test polls until both values show and
        // the U command was received.
        waitFor(() -> ProbeStandIn.VERSION.equals(version.getText().toString()) && "43%".equals(usage.getText().toString())
                && probe.received().contains("U"));
        assertEquals("3.85V", ((TextView) properties.findViewById(R.id.device_prop_battery_voltage_text_view)).getText().toString());
        // Opening the screen only asks; the probe's units stay as they were set.
        assertEquals(Arrays.asList("V", "C", "B", "M", "U"), probe.received());
    }

    @Test
    public void aCalibrationStepSendsItsCommand() {
        // Here the drawer row's returned intent is unused; the calibration screen starts only
        // after OK on the dialog it shows, and is then taken from home's next started activity.
        row(home.get(), R.string.menu_calibration);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.idle();
        CalibrationActivity calibration = open(shadowOf(home.get()).getNextStartedActivity());

        ((Button) calibration.findViewById(R.id.calibration_pre_calibration_button)).performClick();
        ((Button) calibration.findViewById(R.id.calibration_tread_x3_button)).performClick();
        waitFor(() -> probe.received().contains("X3"));
        // The two button clicks together send exactly these four commands, in this order.
        assertEquals(Arrays.asList("R3", "UTA", "UPA", "X3"), probe.received());
    }

    @Test
    public void liveMeasurementsListTheReadings() {
        shadowOf(home.get()).clickMenuItem(R.id.home_measurements);
        ShadowActivity.IntentForResult started = shadowOf(home.get()).getNextStartedActivityForResult();
        // The measurements screen is started for a result with request code 9032.
        assertEquals(9032, started.requestCode);
        final MeasurementsActivity measurements = open(started.intent);
        final ListView readings = measurements.findViewById(R.id.measurement_listview);

        probe.tread("7.5");
        probe.pressure("8.2");
        probe.button();
        // Two readings and a button press must leave two rows in the list.
        waitFor(() -> readings.getCount() == 2);
        // The latest reading, the pressure, is listed first.
        assertEquals("8.2", readings.getItemAtPosition(0));
        assertEquals("7.5", readings.getItemAtPosition(1));
    }
}
