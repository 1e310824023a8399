/*
 * Lets the user pick a Bluetooth device and, on success, makes it the app's shared connection.
 * onCreate builds a list view backed by the list field, registers a receiver for found devices,
 * then ensures Bluetooth is on, asking the user if needed, before adding bonded devices. Tapping a
 * bonded device runs AcceptConnectionTask, which calls back onPostSuccess with a socket or
 * onPostFail. onPostSuccess saves the device's name, address and first UUID, installs a
 * ConnectedThread in BluetoothConnectionUtil and returns RESULT_OK. The receiver is unregistered
 * in onDestroy, and the thread callbacks raise connected and disconnected notifications.
 */
package pl.com.weltano.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pl.com.weltano.activities.utils.NotificationHelper;
import pl.com.weltano.constans.RequestCodes;
import pl.com.weltano.listeners.AcceptThreadListener;
import pl.com.weltano.listeners.ConnectionThreadListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.services.bluetooth.connection.ConnectedThread;
import pl.com.weltano.services.bluetooth.domain.Device;
import pl.com.weltano.tasks.AcceptConnectionTask;

public class SearchDevicesActivity extends AppCompatActivity implements ConnectionThreadListener, AcceptThreadListener {

    private ArrayAdapter<Device> arrayAdapter = null;
    private List<Device> list = null;

    private NotificationHelper notificationHelper;

    /**
     * Resolved when the activity is constructed. It is null on hardware without Bluetooth, which
     * turnOnBluetooth rejects with IllegalStateException.
     */
    final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private BluetoothDevice selectedDevice;

    private BroadcastReceiver receiver = null;
    private SharedPreferencesHelper sharedPreferencesHelper = null;
    private ProgressDialog searchDeviceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchdevices);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Context context = getApplicationContext();
        this.sharedPreferencesHelper = new SharedPreferencesHelper(context);
        this.notificationHelper = new NotificationHelper(context);
        list = new ArrayList<Device>();
        ListView deviceListView = (ListView) findViewById(R.id.listViewId);
        arrayAdapter = new ArrayAdapter<Device>(this, android.R.layout.simple_list_item_1, list);
        deviceListView.setAdapter(arrayAdapter);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Each reported device is appended without a duplicate check, so a bonded
                    // device that is also found appears twice. Discovery is then cancelled after
                    // this report.
                    list.add(new Device(device.getName(), device.getAddress()));
                    arrayAdapter.notifyDataSetChanged();
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        };
        // Register the BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND); // Don't forget to unregister during onDestroy
        this.registerReceiver(receiver, filter);
        turnOnBluetooth();

        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int position, long id) {
                // The progress dialog appears before the connection attempt. For a bonded device
                // it stays up until onPostSuccess or onPostFail dismisses it.
                searchDeviceDialog = ProgressDialog.show(SearchDevicesActivity.this, "", getString(R.string.dialog_loading_please_wait), true);
                Device device = (Device) parentAdapter.getItemAtPosition(position);
                selectedDevice = mBluetoothAdapter.getRemoteDevice(device.getMacAddress());
                if (BluetoothDevice.BOND_BONDED == selectedDevice.getBondState()) {
                    new AcceptConnectionTask(getApplicationContext(), selectedDevice, SearchDevicesActivity.this).execute();
                } else {
                    // An unbonded device only gets an SDP query for its service UUIDs, and the
                    // dialog closes at once; no connection is attempted.
                    selectedDevice.fetchUuidsWithSdp();
                    searchDeviceDialog.dismiss();
                }
            }
        });
    }

    private void turnOnBluetooth() {
        if (mBluetoothAdapter == null) {
            throw new IllegalStateException("BT not available!!");
        }
        // When Bluetooth is off, the bonded devices are loaded later from onActivityResult, once
        // the user has agreed to enable it.
        if (!mBluetoothAdapter.isEnabled()) {
            Intent turnOnIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(turnOnIntent, RequestCodes.ENABLE_BT_CODE);
        } else {
            getBoundedDevices();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            setResult(RequestCodes.SEARCH_DEVICES_CANCEL);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.ENABLE_BT_CODE) {
            // Any other answer to the enable request closes the screen.
            if (resultCode == RESULT_OK) {
                getBoundedDevices();
            } else {
                finish();
            }
        }
    }

    private void getBoundedDevices() {
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        // An empty bonded set leaves the list unchanged and only shows a toast.
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                list.add(new Device(device.getName(), device.getAddress()));
            }
            arrayAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getApplicationContext(), R.string.bluetooth_no_paired_devices, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBluetoothAdapter.cancelDiscovery();
        unregisterReceiver(receiver);
    }

    @Override
    public void onThreadStart() {
        this.notificationHelper.showConnectedDeviceNotification();
    }

    @Override
    public void onThreadStop() {
        this.notificationHelper.showDisconnectedDeviceNotification();
        // After the disconnect notification, the shared connection held by BluetoothConnectionUtil
        // is closed as well.
        BluetoothConnectionUtil.getInstance().closeConnection();
    }

    @Override
    public void onPostSuccess(BluetoothSocket socket) {
        this.sharedPreferencesHelper.storeDeviceName(this.selectedDevice.getName());
        this.sharedPreferencesHelper.storeDeviceMacAddress(this.selectedDevice.getAddress());
        // Only the first UUID the device reports is stored with the name and address.
        this.sharedPreferencesHelper.storeDeviceUuid(this.selectedDevice.getUuids()[0].getUuid().toString());
        // The new thread gets this activity as its listener before it starts, so onThreadStart and
        // onThreadStop are called here.
        BluetoothConnectionUtil.setConnectionThreadInstance(new ConnectedThread(socket, this, getApplicationContext()));
        BluetoothConnectionUtil.getInstance().start();
        if(searchDeviceDialog != null && searchDeviceDialog.isShowing()) {
            searchDeviceDialog.dismiss();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPostFail() {
        // When the activity is already closing, the dialog and the toast are skipped.
        if (this.isFinishing()) {
            return;
        }
        if(searchDeviceDialog != null && searchDeviceDialog.isShowing()) {
            searchDeviceDialog.dismiss();
        }
        Toast.makeText(getApplicationContext(), R.string.bluetooth_cannot_connect_to_device, Toast.LENGTH_SHORT).show();
    }
}
