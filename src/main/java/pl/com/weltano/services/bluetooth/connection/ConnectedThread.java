package pl.com.weltano.services.bluetooth.connection;

import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import pl.com.weltano.listeners.ConnectionThreadListener;
import pl.com.weltano.preferences.SharedPreferencesHelper;

/**
 * Reads newline-terminated commands from the socket and broadcasts each one. Writes go out on the
 * same socket.
 */
public class ConnectedThread extends Thread {

    private final BluetoothSocket mmSocket;
    private final InputStream mmInStream;
    private final OutputStream mmOutStream;

    /**
     * Set only inside run(), so isRunning() is still false between start() and the first step of
     * run().
     */
    private boolean isRunning;

    private Context context;
    private ConnectionThreadListener listener;
    private BroadcastReceiver receiver = null;

    private SharedPreferencesHelper sharedPreferencesHelper;

    public ConnectedThread(BluetoothSocket socket, ConnectionThreadListener listener, Context context) {
        mmSocket = socket;
        this.context = context;
        this.listener = listener;
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
        InputStream tmpIn = null;
        OutputStream tmpOut = null;

        // Get the input and output streams, using temp objects because
        // member streams are final
        try {
            tmpIn = socket.getInputStream();
            tmpOut = socket.getOutputStream();
        } catch (IOException e) {
            // If the streams cannot be obtained, the failure is reported and a stream not obtained
            // stays null: run then ends as on a read failure, and write and cancel skip it.
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
        }

        mmInStream = tmpIn;
        mmOutStream = tmpOut;
    }

    @Override
    public void run() {

        isRunning = true;

        try {

            // This fires when reading starts, before the first line is read.
            listener.onThreadStart();

            if (mmInStream == null) {
                throw new IOException("No input stream");
            }
            BufferedReader mBufferIn = new BufferedReader(new InputStreamReader(mmInStream));

            // Each received line is broadcast as a command; at end of stream the thread ends after onThreadStop
            String line;
            // readLine strips the line terminator, so receivers get the bare command text.
            while ((line = mBufferIn.readLine()) != null) {
                Intent intent = new Intent();
                // Receivers must register for this exact action and read the "command" extra.
                intent.setAction("new_command_action");
                intent.putExtra("command", line);
                context.sendBroadcast(intent);
            }
        } catch (IOException e) {
            // Any read failure ends the thread after onThreadStop too. This includes the one
            // raised when cancel closes the socket under a blocked read.
        }
        listener.onThreadStop();
    }

    public void write(byte[] bytes) {
        if (mmOutStream == null) {
            return;
        }
        try {
            mmOutStream.write(bytes);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
        }
    }

    public void cancel() {
        // Cleared first so isRunning() reports false at once.
        isRunning = false;
        try {
            // An IOException from any close skips the closes after it.
            mmSocket.close();
            if (mmInStream != null) {
                mmInStream.close();
            }
            if (mmOutStream != null) {
                mmOutStream.close();
            }
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().setUserId(sharedPreferencesHelper.getServerUserLogin());
        }
    }

    public boolean isRunning() {
        return isRunning;
    }
}
