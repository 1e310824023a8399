/*
 * Opens an outgoing Bluetooth RFCOMM connection to one device on a background thread, retrying up
 * to a set number of times. Construction already creates the socket from the device's first
 * advertised service UUID. doInBackground then cancels discovery and calls connect, replacing the
 * socket after each failure. onPostExecute hands the connected socket to the listener or reports
 * failure.
 */
package pl.com.weltano.tasks;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.com.weltano.listeners.AcceptThreadListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;

public class AcceptConnectionTask extends AsyncTask<Void, Void, Boolean> {

    public static final int MAX_CONNECTION_ATTEMPTS = 5;

    private SharedPreferencesHelper sharedPreferencesHelper = null;

    private AcceptThreadListener listener;

    private BluetoothSocket mmSocket;

    private BluetoothDevice device;

    private int maxConnectionAttempts;

    /**
     * Every public constructor chains through here first, so the preferences helper exists before
     * createSocket may need it in its catch block.
     */
    private AcceptConnectionTask(Context context) {
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }

    public AcceptConnectionTask(Context context, String deviceAddress,
                                AcceptThreadListener listener) {
        // Resolves the address through the default Bluetooth adapter and uses the default limit of
        // five attempts.
        this(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress),
                listener, MAX_CONNECTION_ATTEMPTS);
    }

    public AcceptConnectionTask(Context context, BluetoothDevice device,
                                AcceptThreadListener listener) {
        this(context, device, listener, MAX_CONNECTION_ATTEMPTS);
    }

    public AcceptConnectionTask(Context context, BluetoothDevice device,
                                AcceptThreadListener listener, int maxConnectionAttempts) {
        this(context);
        this.listener = listener;
        this.device = device;
        this.maxConnectionAttempts = maxConnectionAttempts;
        createSocket();
    }

    private void createSocket() {
        try {
            // When the device reports no UUIDs, mmSocket stays null; doInBackground then skips
            // every attempt and reports failure.
            if (device.getUuids() != null && device.getUuids().length > 0) {
                mmSocket = device.createInsecureRfcommSocketToServiceRecord(
                        device.getUuids()[0].getUuid());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
        }
    }

    /**
     * Returns true when the connection could not be established.
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // Discovery is cancelled before connecting because an ongoing scan slows down or disrupts
        // RFCOMM connects.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        for (int connectionAttemptCount = 1; connectionAttemptCount <= maxConnectionAttempts; connectionAttemptCount++) {
            try {
                if (mmSocket != null) {
                    mmSocket.connect();
                    return false;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
                // With five attempts, a failure on attempts 1 to 4 closes and recreates the
                // socket. A failure on attempt 5 only closes it, leaving mmSocket null before true
                // is returned.
                reopenSocket(connectionAttemptCount < maxConnectionAttempts);
            }
        }
        return true;
    }

    /**
     * Only reached from the catch in doInBackground, where mmSocket was non-null, so close is
     * called on an existing socket. A close failure is recorded but does not stop the reset.
     */
    private void reopenSocket(boolean createNew) {
        try {
            mmSocket.close();
        } catch (Exception closeException) {
            FirebaseCrashlytics.getInstance().recordException(closeException);
        }
        mmSocket = null;
        if (createNew) {
            createSocket();
        }
    }

    @Override
    protected void onPostExecute(Boolean failed) {
        if (failed) {
            listener.onPostFail();
        } else {
            // On success the open socket passes to the listener; the task does not close it
            // afterwards.
            listener.onPostSuccess(mmSocket);
        }
    }

}
