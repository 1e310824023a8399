/*
 * Wraps a battery voltage readout: getValue returns it whole, and getIntegerReadout parses its
 * numeric part.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class BatteryVoltageIncCommand extends IncomingCommand {
    public BatteryVoltageIncCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.BATTERY_VOLTAGE;
    }

    @Override
    public String getValue() {
        return readout;
    }

    /**
     * Parses every character after the first two as a decimal integer, so "ab512" gives 512.
     * Exactly two characters, or a non-digit after them, throws NumberFormatException.
     */
    public Integer getIntegerReadout() {
        return Integer.parseInt(readout.substring(2, readout.length()));
    }
}
