/*
 * Guides the user through a fixed calibration sequence for a Bluetooth-connected device:
 * pre-calibration, a 0 mm and a 16 mm tread reading, a 0 PSI and a 100 PSI pressure reading, then
 * a tread unit and a pressure unit choice. Each button's handler sends its command through the
 * shared connection, updates the status prompt for the next step, and sets the enabled state of
 * all nine buttons so only the next step's buttons can be pressed. Progress lives only in those
 * button states, and initialize resets them to the first step.
 */
package pl.com.weltano.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pl.com.weltano.R;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetPressureUnitToActualCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetReportType3Command;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetTreadUnitToActualCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.pressure.A0PSIPressureReadingCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.pressure.A100PSIPressureReadingCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.tread.A0mmTreadDepthReadingCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.tread.A16mmTreadDepthReadingCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetPressureUnitToBARCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetPressureUnitToPSICommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetTreadUnitToInchCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetTreadUnitToMMCommand;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.utils.Typefaces;

public class CalibrationActivity extends AppCompatActivity {

    /**
     * Shared connection singleton, fetched when the activity is constructed; every handler sends
     * commands only while its isThreadRunning() is true.
     */
    private BluetoothConnectionUtil instance = BluetoothConnectionUtil.getInstance();


    /**
     * Inflates the layout, enables the up arrow, then wires the buttons; initialize must run after
     * setContentView because it looks its views up by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibration);

        // The action bar is null when the theme provides none, so the up arrow is only enabled if
        // one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        initialize();
    }

    /**
     * Looks up the nine buttons and the status text, applies the typeface from Typefaces, sets the
     * first-step state and attaches one click handler per button, each capturing all the views so
     * it can set every button's state.
     */
    private void initialize() {

        Button preCalibration = (Button) findViewById(R.id.calibration_pre_calibration_button);
        preCalibration.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        // x3 to x6 are the four reading steps, run strictly in order: x3 sends the 0 mm tread
        // reading, x4 the 16 mm one, x5 the 0 PSI pressure reading, x6 the 100 PSI one.
        final Button x3 = (Button) findViewById(R.id.calibration_tread_x3_button);
        x3.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button x4 = (Button) findViewById(R.id.calibration_tread_x4_button);
        x4.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button x5 = (Button) findViewById(R.id.calibration_tread_x5_button);
        x5.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button x6 = (Button) findViewById(R.id.calibration_tread_x6_button);
        x6.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button mm = (Button) findViewById(R.id.calibration_unit_tread_mm_button);
        mm.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button inch = (Button) findViewById(R.id.calibration_unit_tread_inch_button);
        inch.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button bar = (Button) findViewById(R.id.calibration_unit_pressure_bar_button);
        bar.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final Button psi = (Button) findViewById(R.id.calibration_unit_pressure_psi_button);
        psi.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        final TextView status = (TextView) findViewById(R.id.calibration_status_text_view);
        status.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        // Initial prompt asks the user to run pre-calibration; each handler then replaces it with
        // the prompt for the step that follows.
        status.setText(getString(R.string.calibration_run_precalibration));

        // Each step enables only the button(s) of the next calibration step.
        preCalibration.setEnabled(true);
        x3.setEnabled(false);
        x4.setEnabled(false);
        x5.setEnabled(false);
        x6.setEnabled(false);
        mm.setEnabled(false);
        inch.setEnabled(false);
        psi.setEnabled(false);
        bar.setEnabled(false);

        // Background convention in every handler: calibration_selected goes on buttons just
        // enabled, calibration_chosen on the button clicked, calibration_not_selected on the
        // unpicked alternative of a pair.
        preCalibration.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
        preCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends three setup commands in this order under one connection check; if no
                // thread is running nothing is sent, but the UI still advances to the next step.
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new SetReportType3Command().getDeviceCommand());
                    instance.sendCommandToDevice(new SetTreadUnitToActualCommand().getDeviceCommand());
                    instance.sendCommandToDevice(new SetPressureUnitToActualCommand().getDeviceCommand());
                }

                // Prompt switches to the calibration_0mm text, matching x3's 0 mm reading command.
                status.setText(getString(R.string.calibration_0mm));
                // Disabling pre-calibration keeps its setup commands from being sent again in this
                // run.
                preCalibration.setEnabled(false);

                preCalibration.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                x3.setEnabled(true);
                x3.setBackground(getResources().getDrawable(R.drawable.calibration_selected));

                // Every handler sets all nine buttons explicitly, so the resulting state does not
                // depend on what was enabled before.
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                bar.setEnabled(false);
            }
        });
        // Second step: 0 mm tread reading, which unlocks x4.
        x3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new A0mmTreadDepthReadingCommand().getDeviceCommand());
                }

                // Prompt moves to the 16 mm text that x4's command matches.
                status.setText(getString(R.string.calibration_16mm));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x3.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                x4.setEnabled(true);
                x4.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                bar.setEnabled(false);
            }
        });
        // Third step: 16 mm tread reading; unlocks x5 and prompts for 0 PSI.
        x4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new A16mmTreadDepthReadingCommand().getDeviceCommand());
                }

                status.setText(getString(R.string.calibration_0PSI));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x4.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                x5.setEnabled(true);
                x5.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                x6.setEnabled(false);
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                bar.setEnabled(false);
            }
        });
        // Fourth step: 0 PSI pressure reading; unlocks x6 and prompts for 100 PSI.
        x5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new A0PSIPressureReadingCommand().getDeviceCommand());
                }

                status.setText(getString(R.string.calibration_100PSI));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x5.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                x6.setEnabled(true);
                x6.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                bar.setEnabled(false);
            }
        });
        // Fifth step: 100 PSI pressure reading; unlocks both tread unit buttons, and clicking
        // either one disables the pair.
        x6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new A100PSIPressureReadingCommand().getDeviceCommand());
                }

                // Prompt now asks for the tread unit.
                status.setText(getString(R.string.calibration_tread_unit));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                x6.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                mm.setEnabled(true);
                mm.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                inch.setEnabled(true);
                inch.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                psi.setEnabled(false);
                bar.setEnabled(false);
            }
        });
        // Tread unit mm: marks mm chosen and inch not selected, then unlocks both pressure unit
        // buttons; the inch handler mirrors this.
        mm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new SetTreadUnitToMMCommand().getDeviceCommand());
                }

                status.setText(getString(R.string.calibration_pressure_unit));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                mm.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                inch.setEnabled(false);
                // inch is disabled alongside mm so a second tread unit command cannot be sent
                // after mm.
                inch.setBackground(getResources().getDrawable(R.drawable.calibration_not_selected));
                psi.setEnabled(true);
                psi.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                bar.setEnabled(true);
                bar.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
            }
        });
        // Mirror of the mm handler with the roles of mm and inch swapped; both lead to the same
        // pressure unit prompt.
        inch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new SetTreadUnitToInchCommand().getDeviceCommand());
                }

                status.setText(getString(R.string.calibration_pressure_unit));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                mm.setBackground(getResources().getDrawable(R.drawable.calibration_not_selected));
                inch.setEnabled(false);
                inch.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                psi.setEnabled(true);
                psi.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
                bar.setEnabled(true);
                bar.setBackground(getResources().getDrawable(R.drawable.calibration_selected));
            }
        });
        // Final step: sets pressure to BAR, shows the success text and leaves every button
        // disabled, so the flow can only restart when initialize runs again.
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new SetPressureUnitToBARCommand().getDeviceCommand());
                }

                // Success is shown even when the connection was not running and no command was
                // sent in any step.
                status.setText(getString(R.string.calibration_success));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                // psi gets calibration_not_selected to show BAR was picked instead.
                psi.setBackground(getResources().getDrawable(R.drawable.calibration_not_selected));
                bar.setEnabled(false);
                bar.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
            }
        });
        // Mirror of the BAR handler for PSI, with the chosen and not-selected backgrounds swapped.
        psi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.isThreadRunning()) {
                    instance.sendCommandToDevice(new SetPressureUnitToPSICommand().getDeviceCommand());
                }

                status.setText(getString(R.string.calibration_success));

                preCalibration.setEnabled(false);
                x3.setEnabled(false);
                x4.setEnabled(false);
                x5.setEnabled(false);
                x6.setEnabled(false);
                mm.setEnabled(false);
                inch.setEnabled(false);
                psi.setEnabled(false);
                psi.setBackground(getResources().getDrawable(R.drawable.calibration_chosen));
                bar.setEnabled(false);
                bar.setBackground(getResources().getDrawable(R.drawable.calibration_not_selected));
            }
        });
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * button; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
