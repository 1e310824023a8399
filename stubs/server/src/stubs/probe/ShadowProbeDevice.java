/*
 * Part of the Bluetooth probe stand-in (see ProbeStandIn): Robolectric's ShadowBluetoothDevice
 * leaves the insecure RFCOMM socket unshadowed, so this shadow hands the app a socket that the
 * stand-in probe serves.
 */
package stubs.probe;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.UUID;

@Implements(BluetoothDevice.class)
public class ShadowProbeDevice extends ShadowBluetoothDevice {

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        return ProbeStandIn.current.open();
    }
}
