/*
 * Shows the connected probe's software version, battery temperature, battery voltage and charge,
 * and input voltage, and lets the user switch the tread and pressure units. All traffic goes
 * through the shared BluetoothConnectionUtil singleton. GetInitialValuesFromProbe sends five
 * request commands off the main thread. Replies arrive later as "new_command_action" broadcasts,
 * which the receiver parses with ProbeIncomingCommandReader and writes into the views. Choosing a
 * new unit sends the matching set command and then reruns the same five-request query. The
 * receiver is registered in onCreate before the first query and unregistered in onDestroy.
 */
package pl.com.weltano.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pl.com.weltano.enumerations.IncomingProbeCommandType;
import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.exceptions.IncomingCommandException;
import pl.com.weltano.exceptions.UnknownCommandException;
import pl.com.weltano.services.bluetooth.ProbeIncomingCommandReader;
import pl.com.weltano.services.bluetooth.commands.incoming.BatteryVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.IncomingCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.InputVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetPressureUnitToBARCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetPressureUnitToPSICommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetTreadUnitToInchCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.SetTreadUnitToMMCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units.UnitOfMeasurementCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.misc.BatteryTemperatureCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.misc.BatteryVoltageCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.misc.InputVoltageCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.misc.SoftwareVersionCommand;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.utils.DevicePropertiesHelper;
import pl.com.weltano.utils.Typefaces;

public class DevicePropertiesActivity extends AppCompatActivity {

    private TextView softwareVersionTextView;
    private TextView batteryTemperatureTextView;
    private TextView batteryVoltageTextView;
    private TextView inputVoltageTextView;
    private TextView batteryUsage;
    private Spinner treadSpinner;
    private Spinner pressureSpinner;
    private ArrayAdapter<CharSequence> treadAdapter;
    /**
     * Last spinner positions the listeners have handled. Both start at 0, the index a freshly
     * adapted spinner selects first, which is what lets its initial callback match and be skipped.
     */
    private int treadPosition = 0;
    private int pressurePosition = 0;

    /**
     * Shared connection singleton; every send in this class is guarded by isThreadRunning.
     */
    private BluetoothConnectionUtil instance = BluetoothConnectionUtil.getInstance();
    /**
     * Stays null until instantiateReceiver runs, which must happen before registerReceiver in
     * onCreate.
     */
    private BroadcastReceiver receiver = null;

    /**
     * Built after registration in onCreate, yet before any delivery: registered receivers run on
     * the main thread, which is busy with onCreate until it returns.
     */
    private ProbeIncomingCommandReader probeIncomingCommandReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_properties);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        softwareVersionTextView = findViewById(R.id.device_prop_software_version_text_view);
        softwareVersionTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        batteryTemperatureTextView = findViewById(R.id.device_prop_battery_temperature_text_view);
        batteryTemperatureTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        batteryVoltageTextView = findViewById(R.id.device_prop_battery_voltage_text_view);
        batteryVoltageTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        inputVoltageTextView = findViewById(R.id.device_prop_input_voltage_text_view);
        inputVoltageTextView.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));
        batteryUsage = findViewById(R.id.device_prop_battery_usage_text_view);
        batteryUsage.setTypeface(Typefaces.getLatoRegularTypeface(getApplicationContext()));

        treadSpinner = findViewById(R.id.device_prop_tread_spinner);
        pressureSpinner = findViewById(R.id.device_prop_pressure_spinner);

        // Kept as a field because the receiver looks up unit positions in it; the pressure adapter
        // stays local and the receiver fetches it back from its spinner.
        treadAdapter = ArrayAdapter.createFromResource(this, R.array.unit_tread, R.layout.device_properties_item);
        treadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        treadSpinner.setAdapter(treadAdapter);

        ArrayAdapter<CharSequence> pressureAdapter = ArrayAdapter.createFromResource(this,R.array.unit_pressure, R.layout.device_properties_item);
        pressureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pressureSpinner.setAdapter(pressureAdapter);

        // A Spinner also calls onItemSelected for its initial selection after layout. The
        // listeners ignore a call whose position equals the last handled one, so that initial
        // call sends no unit and starts no refresh.
        treadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(position == treadPosition) {
                    return;
                }
                treadPosition = position;
                // The position is stored before this check, so when no connection runs, choosing
                // the same item again is ignored rather than retried.
                if(instance.isThreadRunning()) {
                    // The selected text is compared with the localized unit strings; text matching
                    // neither sends no set command, but the refresh below still runs.
                    String unit = (String)parentView.getItemAtPosition(position);
                    if(getString(R.string.unit_mm).equals(unit)){
                        instance.sendCommandToDevice(new SetTreadUnitToMMCommand().getDeviceCommand());
                    } else if(getString(R.string.unit_inch).equals(unit)){
                        instance.sendCommandToDevice(new SetTreadUnitToInchCommand().getDeviceCommand());
                    }
                    // Requests all values again, including the current unit, whose reply updates
                    // the spinners through the receiver.
                    new GetInitialValuesFromProbe(DevicePropertiesActivity.this).execute();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.device_properties_update_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });

        pressureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if(position == pressurePosition) {
                    return;
                }
                pressurePosition = position;
                // Same flow as the tread listener, with bar and psi as the two recognized items.
                if(instance.isThreadRunning()) {
                    String unit = (String)parentView.getItemAtPosition(position);
                    if(getString(R.string.unit_bar).equals(unit)){
                        instance.sendCommandToDevice(new SetPressureUnitToBARCommand().getDeviceCommand());
                    } else if(getString(R.string.unit_psi).equals(unit)){
                        instance.sendCommandToDevice(new SetPressureUnitToPSICommand().getDeviceCommand());
                    }
                    new GetInitialValuesFromProbe(DevicePropertiesActivity.this).execute();
                }else {
                    Toast.makeText(getApplicationContext(), R.string.device_properties_update_failed, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        instantiateReceiver();
        IntentFilter filter = new IntentFilter("new_command_action");
        // Not exported, so only broadcasts from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        probeIncomingCommandReader = new ProbeIncomingCommandReader();

        // First query when the screen opens; its dialog blocks input until the commands are sent.
        new GetInitialValuesFromProbe(DevicePropertiesActivity.this).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches these views after the
        // activity is destroyed.
        unregisterReceiver(receiver);
    }


    /**
     * Covers the unchecked cast of the pressure spinner's adapter in onReceive.
     */
    @SuppressWarnings("unchecked")
    private void instantiateReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override

            public void onReceive(Context context, Intent intent) {
                if ("new_command_action".equals(intent.getAction())) {
                    // The raw reply text is turned into a typed command by the reader, which
                    // throws one of the two caught exceptions for a reply it cannot read or does
                    // not recognize.
                    String readout = intent.getStringExtra("command");
                    try {
                        IncomingCommand command = probeIncomingCommandReader.getCommandByReadout(readout);
                        // Each reply updates only the view for its own type; reply types not
                        // listed here are ignored.
                        if(IncomingProbeCommandType.SOFTWARE_VERSION.equals(command.getCommandType())){
                            softwareVersionTextView.setText(command.getValue());
                        }else if(IncomingProbeCommandType.BATTERY_TEMPERATURE.equals(command.getCommandType())){
                            batteryTemperatureTextView.setText(command.getValue());
                        }else if(IncomingProbeCommandType.BATTERY_VOLTAGE.equals(command.getCommandType())){
                            BatteryVoltageIncCommand voltageCommand = (BatteryVoltageIncCommand)command;
                            // The helper converts the integer readout to volts, shown with two
                            // decimals; a helper result of 3.7 displays as "3.70V". The same
                            // readout yields the percentage on the next line. String.format uses
                            // the default locale, so the decimal separator can be a comma.
                            batteryVoltageTextView.setText(String.format("%.2f%s", DevicePropertiesHelper.getBatteryVoltage(voltageCommand.getIntegerReadout()),"V"));
                            batteryUsage.setText(String.format("%d%s", DevicePropertiesHelper.getBatteryUsage(voltageCommand.getIntegerReadout()),"%"));
                        }else if(IncomingProbeCommandType.INPUT_VOLTAGE.equals(command.getCommandType())){
                            InputVoltageIncCommand voltageCommand = (InputVoltageIncCommand)command;
                            inputVoltageTextView.setText(String.format("%.2f%s", DevicePropertiesHelper.getInputVoltage(voltageCommand.getIntegerReadout()),"V"));
                        }else if(IncomingProbeCommandType.UNIT_OF_MEASUREMENT.equals(command.getCommandType())){
                            // The unit reply is matched by comparing the whole raw readout with
                            // enum constant names. The tread and pressure checks are independent,
                            // so a reply matching a tread name leaves the pressure spinner
                            // unchanged, and the reverse.
                            if(OutgoingProbeCommandType.UTI.name().equals(readout)) {
                                // A setSelection to a different position goes through the tread
                                // listener. Because the receiver does not update treadPosition,
                                // the listener stores the new position, sends the matching set
                                // command and starts another refresh.
                                treadSpinner.setSelection(treadAdapter.getPosition(getString(R.string.unit_inch)));
                            }else if(OutgoingProbeCommandType.UTM.name().equals(readout)) {
                                treadSpinner.setSelection(treadAdapter.getPosition(getString(R.string.unit_mm)));
                            }
                            ArrayAdapter<CharSequence> pressureAdapter = (ArrayAdapter<CharSequence>) pressureSpinner.getAdapter();
                            if(OutgoingProbeCommandType.UPP.name().equals(readout)) {
                                pressureSpinner.setSelection(pressureAdapter.getPosition(getString(R.string.unit_psi)));
                            }else if(OutgoingProbeCommandType.UPB.name().equals(readout)) {
                                pressureSpinner.setSelection(pressureAdapter.getPosition(getString(R.string.unit_bar)));
                            }
                        }
                    } catch (IncomingCommandException ef) {
                        // Both failure kinds are logged and shown as a short toast, and the
                        // receiver stays registered for later replies.
                        Log.e("GenericInspAct", "instantiateReceiver", ef);
                        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.incoming_command_error), Toast.LENGTH_SHORT).show();
                    } catch (UnknownCommandException e) {
                        Log.e("GenericInspAct", "instantiateReceiver", e);
                        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.unknown_command_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home : {
                // The up arrow behaves exactly like a back press.
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Sends the five requests behind a non-cancelable progress dialog. It does not wait for
     * replies: the task ends once the commands are handed to the connection, and the values arrive
     * later through the receiver.
     */
    private class GetInitialValuesFromProbe extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progDialog;
        private Context context;

        public GetInitialValuesFromProbe(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            progDialog = new ProgressDialog(DevicePropertiesActivity.this);
            progDialog.setMessage(context.getString(R.string.dialog_device_properties));
            progDialog.setIndeterminate(false);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(false);
            progDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false when no connection thread runs, in which case nothing is sent.
            boolean result = false;
            if (instance.isThreadRunning()) {
                instance.sendCommandToDevice(new SoftwareVersionCommand().getDeviceCommand());
                instance.sendCommandToDevice(new BatteryTemperatureCommand().getDeviceCommand());
                instance.sendCommandToDevice(new BatteryVoltageCommand().getDeviceCommand());
                instance.sendCommandToDevice(new InputVoltageCommand().getDeviceCommand());
                // The unit request goes last; its reply drives the spinner selections in the
                // receiver.
                instance.sendCommandToDevice(new UnitOfMeasurementCommand().getDeviceCommand());
                result = true;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if(result){
                Toast.makeText(getApplicationContext(), R.string.device_properties_load_success, Toast.LENGTH_SHORT).show();
            } else {
                // On failure both unit spinners are hidden; nothing in this class makes them
                // visible again.
                Toast.makeText(getApplicationContext(), R.string.device_properties_load_failed, Toast.LENGTH_SHORT).show();
                treadSpinner.setVisibility(View.INVISIBLE);
                pressureSpinner.setVisibility(View.INVISIBLE);
            }

            // Dismisses the dialog only if it is still showing.
            if ((progDialog != null) && progDialog.isShowing()) {
                progDialog.dismiss();
            }
        }
    }

}
