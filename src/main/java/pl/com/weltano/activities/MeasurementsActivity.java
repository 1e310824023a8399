/*
 * Lists tread and pressure measurements sent by the connected probe, newest first, and shows each
 * new value in a toast. Readings arrive as "new_command_action" broadcasts, which the receiver
 * parses with ProbeIncomingCommandReader before prepending them to the list behind the adapter. If
 * no connection thread runs when the screen opens, it starts the device search, and it closes
 * itself with MEASUREMENTS_CANCEL if that search is cancelled. The menu can clear the list.
 */
package pl.com.weltano.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.enumerations.IncomingProbeCommandType;
import pl.com.weltano.exceptions.IncomingCommandException;
import pl.com.weltano.exceptions.UnknownCommandException;
import pl.com.weltano.services.bluetooth.ProbeIncomingCommandReader;
import pl.com.weltano.services.bluetooth.commands.incoming.IncomingCommand;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;

public class MeasurementsActivity extends AppCompatActivity {
    private ListView measurementsListView;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter; every change to it must be followed by notifyDataSetChanged
     * before the ListView shows it.
     */
    private List<String> measurementsList;

    private BroadcastReceiver receiver = null;
    private ProbeIncomingCommandReader probeIncomingCommandReader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measurements);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        measurementsListView = findViewById(R.id.measurement_listview);
        measurementsList = new ArrayList<String>();
        // ArrayAdapter keeps this list itself rather than a copy, so adding to or clearing
        // measurementsList changes the rows directly.
        adapter = new ArrayAdapter<String>(this ,android.R.layout.simple_list_item_1, measurementsList);
        measurementsListView.setAdapter(adapter);

        probeIncomingCommandReader = new ProbeIncomingCommandReader();

        instantiateReceiver();
        IntentFilter filter = new IntentFilter("new_command_action");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // The receiver is already registered at this point, so readings that arrive once the
        // search has connected a device are caught.
        if(!BluetoothConnectionUtil.getInstance().isThreadRunning()) {
            // request code 9031: device search started from this screen
            Intent searchDeviceIntent = new Intent(getApplicationContext(), SearchDevicesActivity.class);
            startActivityForResult(searchDeviceIntent, RequestCodes.SEARCH_DEVICES);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_measurements, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow reports MEASUREMENTS_CANCEL to the caller instead of acting as a
                // plain back press.
                setResult(RequestCodes.MEASUREMENTS_CANCEL);
                finish();
                return true;
            }
            case R.id.clear_measurements: {
                // Clears only the displayed list; nothing is sent to the probe.
                measurementsList.clear();
                adapter.notifyDataSetChanged();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the device search was aborted, so this screen is closed as well
        if (requestCode == RequestCodes.SEARCH_DEVICES && resultCode == RequestCodes.SEARCH_DEVICES_CANCEL) {
            // Any other result from the search leaves this screen open and waiting for readings.
            setResult(RequestCodes.MEASUREMENTS_CANCEL);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    private void instantiateReceiver() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("new_command_action".equals(intent.getAction())) {
                    String readout = intent.getStringExtra("command");
                    try {
                        IncomingCommand command = probeIncomingCommandReader.getCommandByReadout(readout);

                        // Only tread and pressure readings are listed; every other parsed reply
                        // type is ignored here.
                        if (command.getCommandType().equals(IncomingProbeCommandType.TREAD_MEASUREMENT)) {
                            try {
                                // Inserting at index 0 keeps the newest reading at the top of the
                                // list.
                                measurementsList.add(0, command.getValue());
                                adapter.notifyDataSetChanged();
                                Toast.makeText(getApplicationContext(), command.getValue(),Toast.LENGTH_SHORT).show();
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.measurement_error),Toast.LENGTH_SHORT).show();
                            }
                        } else if (command.getCommandType().equals(IncomingProbeCommandType.PRESSURE_MEASUREMENT)){
                            measurementsList.add(0, command.getValue());
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), command.getValue(),Toast.LENGTH_SHORT).show();
                        }
                    } catch (IncomingCommandException ef) {
                        // Unreadable or unknown replies are logged and shown as a toast, and the
                        // receiver stays registered.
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
}
