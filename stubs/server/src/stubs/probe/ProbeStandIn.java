/*
 * Stand-in for the Bluetooth tread and pressure probe, a device that is not rebuilt. It speaks the
 * line protocol the app implements (ProbeIncomingCommandReader, OutgoingProbeCommandType):
 * commands arrive ended by "\r"; answers and readings go out as lines. V, B, C, M and U are
 * answered, the unit commands are acknowledged with the unit now set, the calibration commands
 * (R3, X3 to X6) are taken and kept with the rest in received(). Tread, pressure and button lines
 * are sent on request. Under Robolectric it sits behind the host's Bluetooth shadows: pair() makes
 * a bonded device on ShadowBluetoothAdapter, and ShadowProbeDevice hands the app a
 * ShadowBluetoothSocket whose streams this probe serves.
 */
package stubs.probe;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProbeStandIn {
    public static final String MAC = "00:11:22:33:44:55";
    public static final String VERSION = "2.1.7";
    /** Battery readout: 812 is 3.85 V and 43 % on the app's scale. */
    public static final int BATTERY = 812;

    static ProbeStandIn current;

    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile OutputStream toPhone;
    private volatile boolean running = true;
    private String treadUnit = "UTM";
    private String pressureUnit = "UPB";

    /** Enables the adapter and makes the probe its one bonded device, named as given. */
    public static ProbeStandIn pair(String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805f9b34fb")});
        shadowAdapter.setBondedDevices(Collections.singleton(device));
        current = new ProbeStandIn();
        return current;
    }

    /** Called when the app opens a socket to the probe: serves its streams on a thread. */
    BluetoothSocket open() {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        toPhone = shadowSocket.getInputStreamFeeder();
        final InputStream fromPhone = shadowSocket.getOutputStreamSink();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder command = new StringBuilder();
                while (running) {
                    try {
                        int c = fromPhone.read();
                        if (c < 0) {
                            return;
                        } else if (c == '\r') {
                            answer(command.toString());
                            command.setLength(0);
                        } else {
                            command.append((char) c);
                        }
                    } catch (IOException e) {
                        // The pipe reports a writer thread that has ended; the next write comes
                        // from another one.
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException interrupted) {
                            return;
                        }
                    }
                }
            }
        }, "probe stand-in");
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    private void answer(String command) {
        received.add(command);
        switch (command) {
            case "V": send("V" + VERSION + ";"); break;
            case "B": send("B:" + BATTERY); break;
            case "C": send("C24"); break;
            case "M": send("M:700"); break;
            case "U": send(treadUnit); send(pressureUnit); break;
            case "UTM": case "UTI": treadUnit = command; send(command); break;
            case "UPB": case "UPP": pressureUnit = command; send(command); break;
            case "UTA": send(treadUnit); break;
            case "UPA": send(pressureUnit); break;
            default: break; // R3 and X3 to X6: calibration points, taken without an answer
        }
    }

    private synchronized void send(String line) {
        try {
            toPhone.write((line + "\n").getBytes(StandardCharsets.US_ASCII));
            toPhone.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void tread(String millimetres) {
        send("T" + millimetres + ";");
    }

    public void pressure(String bar) {
        send("P" + bar + ";");
    }

    public void button() {
        send("N1;");
    }

    /** The commands received so far, without their "\r". */
    public List<String> received() {
        return received;
    }

    /** Ends the link from the probe's side: the app's reader sees the end of the stream. */
    public void stop() {
        running = false;
        try {
            if (toPhone != null) {
                toPhone.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }
}
