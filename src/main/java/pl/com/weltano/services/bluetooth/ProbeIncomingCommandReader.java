/*
 * Turns a raw text readout from the probe into a typed IncomingCommand. The first character must
 * be a letter, and it is looked up as a one-character shortcut in IncomingProbeCommandType.
 * createCommand then picks the subclass for that type and passes it the full readout, first letter
 * included. A readout that starts with a non-letter, or whose type is unsupported, is recorded to
 * Crashlytics before the exception is thrown.
 */
package pl.com.weltano.services.bluetooth;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pl.com.weltano.enumerations.IncomingProbeCommandType;
import pl.com.weltano.exceptions.IncomingCommandException;
import pl.com.weltano.exceptions.UnknownCommandException;
import pl.com.weltano.services.bluetooth.commands.incoming.BatteryTemperatureIncCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.BatteryVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.ButtonPressedCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.IncomingCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.InputVoltageIncCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.PressureMeasurementCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.SoftwareVersionIncomingCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.TreadMeasurementCommand;
import pl.com.weltano.services.bluetooth.commands.incoming.UnitOfMeasurementIncCommand;

public class ProbeIncomingCommandReader {
    /**
     * Throws IncomingCommandException for null, empty or non-letter input, and
     * UnknownCommandException when the resolved type has no matching branch.
     */
    public IncomingCommand getCommandByReadout(String readout) throws IncomingCommandException, UnknownCommandException {
        // Null and empty readouts are rejected without a Crashlytics record, unlike the other failures here.
        if (readout == null || readout.isEmpty())
             throw new IncomingCommandException("Command cannot be null or empty!!");

        // The readout is not empty here, so the first character exists.
        Character character = readout.charAt(0);
        // Character.isLetter accepts any Unicode letter, not only ASCII, so passing this check
        // does not by itself guarantee a known command type.
        if (!Character.isLetter(character)) {
            IncomingCommandException exception = new IncomingCommandException("Command: " + character + " must starts with Letter !!");
            FirebaseCrashlytics.getInstance().recordException(exception);
            throw exception;
        }

        // Only the first character drives the lookup; the command subclass interprets the rest of
        // the readout later.
        IncomingProbeCommandType type = IncomingProbeCommandType.getByShortcut(character.toString());

        return createCommand(type, readout);
    }

    /**
     * The type is compared against eight constants in turn. If type is null, every equals call
     * returns false, so the else branch throws with "null" in its message.
     */
    private IncomingCommand createCommand(IncomingProbeCommandType type, String readout) throws UnknownCommandException {
        if (IncomingProbeCommandType.BUTTON_PRESSED.equals(type))
            return new ButtonPressedCommand(readout);
        else if (IncomingProbeCommandType.TREAD_MEASUREMENT.equals(type))
            return new TreadMeasurementCommand(readout);
        else if (IncomingProbeCommandType.PRESSURE_MEASUREMENT.equals(type))
            return new PressureMeasurementCommand(readout);
        else if (IncomingProbeCommandType.SOFTWARE_VERSION.equals(type))
            return new SoftwareVersionIncomingCommand(readout);
        else if (IncomingProbeCommandType.UNIT_OF_MEASUREMENT.equals(type))
            return new UnitOfMeasurementIncCommand(readout);
        else if (IncomingProbeCommandType.BATTERY_VOLTAGE.equals(type))
            return new BatteryVoltageIncCommand(readout);
        else if (IncomingProbeCommandType.BATTERY_TEMPERATURE.equals(type))
            return new BatteryTemperatureIncCommand(readout);
        else if (IncomingProbeCommandType.INPUT_VOLTAGE.equals(type))
            return new InputVoltageIncCommand(readout);
        else {
            // The exception is recorded before it is thrown, so the caller still receives it to
            // handle.
            UnknownCommandException e = new UnknownCommandException("Command: " + type + " not supported!!!");
            FirebaseCrashlytics.getInstance().recordException(e);
            throw e;
        }
    }
}
