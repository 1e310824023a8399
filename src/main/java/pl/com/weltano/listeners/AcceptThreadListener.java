package pl.com.weltano.listeners;

import android.bluetooth.BluetoothSocket;

/**
 * Told on the UI thread whether AcceptConnectionTask connected the probe.
 */
public interface AcceptThreadListener {
    void onPostSuccess(BluetoothSocket socket);

    void onPostFail();
}
