/*
 * Tests the Bluetooth probe link with Robolectric shadow sockets. Commands sent through
 * BluetoothConnectionUtil must appear in the socket's output sink. Lines fed into the input stream
 * must be broadcast as intents by the ConnectedThread. When the stream ends, the thread must run
 * its start and stop callbacks exactly once. ProbeIncomingCommandReader is tested on its own: it
 * turns readouts into typed commands and rejects lines it cannot read. connect() registers the
 * thread that BluetoothConnectionUtil.getInstance() then works with, so each test calls connect()
 * before getInstance().
 */
package pl.com.weltano.services.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import pl.com.weltano.enumerations.IncomingProbeCommandType;
import pl.com.weltano.exceptions.IncomingCommandException;
import pl.com.weltano.exceptions.UnknownCommandException;
import pl.com.weltano.listeners.ConnectionThreadListener;
import pl.com.weltano.services.bluetooth.commands.incoming.BatteryVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.IncomingCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.InputVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetPressureUnitToActualCommand;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetReportType3Command;
import pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration.SetTreadUnitToActualCommand;
import pl.com.weltano.services.bluetooth.connection.BluetoothConnectionUtil;
import pl.com.weltano.services.bluetooth.connection.ConnectedThread;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens a shadow RFCOMM socket on a fixed address with a random UUID and registers a
     * ConnectedThread on it. The thread has empty callbacks and is not started here.
     */
    private BluetoothSocket connect() throws Exception {
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        BluetoothConnectionUtil.setConnectionThreadInstance(new ConnectedThread(socket, new ConnectionThreadListener() {
            @Override
            public void onThreadStart() {
            }

            @Override
            public void onThreadStop() {
            }
        }, context));
        return socket;
    }

    @Test
    public void commandsReachTheProbeAsTheirLinesEndedByCarriageReturn() throws Exception {
        BluetoothSocket socket = connect();
        BluetoothConnectionUtil probe = BluetoothConnectionUtil.getInstance();

        // The three device commands are sent in this order, so the sink must hold them joined,
        // each ended by a carriage return.
        probe.sendCommandToDevice(new SetReportType3Command().getDeviceCommand());
        probe.sendCommandToDevice(new SetTreadUnitToActualCommand().getDeviceCommand());
        probe.sendCommandToDevice(new SetPressureUnitToActualCommand().getDeviceCommand());

        InputStream sink = shadowOf(socket).getOutputStreamSink();
        // available() sizes the buffer to everything written so far, so a single read takes all of
        // it.
        byte[] sent = new byte[sink.available()];
        sink.read(sent);
        assertEquals("R3\rUTA\rUPA\r", new String(sent));
    }

    @Test
    public void eachProbeLineIsBroadcastAsACommand() throws Exception {
        BluetoothSocket socket = connect();
        // The input is fed before the thread starts, so the reader finds two newline-ended lines
        // waiting.
        shadowOf(socket).getInputStreamFeeder().write("P2.35;\nT7.4;\n".getBytes());
        BluetoothConnectionUtil.getInstance().start();

        List<Intent> sent = shadowOf((android.app.Application) context).getBroadcastIntents();
        // The reading thread runs separately, so the test polls up to 100 times at 20 ms, about
        // two seconds, until two broadcasts have arrived. The connection is closed before any
        // assertion runs.
        for (int i = 0; i < 100 && sent.size() < 2; i++) {
            Thread.sleep(20);
        }
        BluetoothConnectionUtil.getInstance().closeConnection();

        // The newline is stripped: the "command" extra holds "P2.35;" exactly.
        assertEquals("new_command_action", sent.get(0).getAction());
        assertEquals("P2.35;", sent.get(0).getStringExtra("command"));
        assertEquals("T7.4;", sent.get(1).getStringExtra("command"));
    }

    @Test
    public void theConnectionEndsOnceWhenTheProbeEndsItsStream() throws Exception {
        // Builds its own thread instead of calling connect(), so that the two counters can observe
        // the callbacks.
        BluetoothSocket socket = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")
                .createRfcommSocketToServiceRecord(UUID.randomUUID());
        final AtomicInteger starts = new AtomicInteger();
        final AtomicInteger stops = new AtomicInteger();
        ConnectedThread thread = new ConnectedThread(socket, new ConnectionThreadListener() {
            @Override
            public void onThreadStart() {
                starts.incrementAndGet();
            }

            @Override
            public void onThreadStop() {
                stops.incrementAndGet();
            }
        }, context);
        // Closing the feeder before start hands the thread an already ended stream. join waits at
        // most two seconds, and then the thread must be dead with each callback counted once.
        shadowOf(socket).getInputStreamFeeder().close();
        thread.start();
        thread.join(2000);

        assertFalse(thread.isAlive());
        assertEquals(1, starts.get());
        assertEquals(1, stops.get());
    }

    @Test
    public void readerTurnsProbeLinesIntoCommands() throws Exception {
        ProbeIncomingCommandReader reader = new ProbeIncomingCommandReader();

        // The value is taken differently by type. Measurement, button and version lines drop the
        // type letter and the semicolon, so "T7.4;" gives "7.4". Unit and temperature lines keep
        // the whole text, as in "UTM" and "C21".
        assertCommand(reader.getCommandByReadout("T7.4;"), IncomingProbeCommandType.TREAD_MEASUREMENT, "7.4");
        assertCommand(reader.getCommandByReadout("P2.35;"), IncomingProbeCommandType.PRESSURE_MEASUREMENT, "2.35");
        assertCommand(reader.getCommandByReadout("N1;"), IncomingProbeCommandType.BUTTON_PRESSED, "1");
        assertCommand(reader.getCommandByReadout("V2.07;"), IncomingProbeCommandType.SOFTWARE_VERSION, "2.07");
        assertCommand(reader.getCommandByReadout("UTM"), IncomingProbeCommandType.UNIT_OF_MEASUREMENT, "UTM");
        assertCommand(reader.getCommandByReadout("C21"), IncomingProbeCommandType.BATTERY_TEMPERATURE, "C21");

        // Voltage lines use a letter and a colon as prefix. The number after it is also exposed as
        // an integer: 812 and 940.
        IncomingCommand battery = reader.getCommandByReadout("B:812");
        assertEquals(IncomingProbeCommandType.BATTERY_VOLTAGE, battery.getCommandType());
        assertEquals(812, (int) ((BatteryVoltageIncCommand) battery).getIntegerReadout());
        IncomingCommand input = reader.getCommandByReadout("M:940");
        assertEquals(IncomingProbeCommandType.INPUT_VOLTAGE, input.getCommandType());
        assertEquals(940, (int) ((InputVoltageIncCommand) input).getIntegerReadout());
    }

    @Test
    public void readerRejectsLinesItCannotRead() throws Exception {
        ProbeIncomingCommandReader reader = new ProbeIncomingCommandReader();
        try {
            // An unknown leading letter must raise UnknownCommandException in particular.
            reader.getCommandByReadout("X12");
            fail();
        } catch (UnknownCommandException expected) {
        }
        // A line with no type letter, null and empty text must each raise
        // IncomingCommandException. fail() throws an AssertionError that this catch does not take,
        // so a line that parses fails the test.
        for (String line : new String[]{"7.4;", null, ""}) {
            try {
                reader.getCommandByReadout(line);
                fail();
            } catch (IncomingCommandException expected) {
            }
        }
    }

    /**
     * Checks both the type and the string value of a parsed command.
     */
    private static void assertCommand(IncomingCommand command, IncomingProbeCommandType type, String value) {
        assertEquals(type, command.getCommandType());
        assertEquals(value, command.getValue());
    }
}
