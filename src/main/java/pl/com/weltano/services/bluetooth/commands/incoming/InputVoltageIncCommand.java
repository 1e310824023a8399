/*
 * Wraps an input voltage readout: getValue returns it whole, and getIntegerReadout parses its
 * number.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class InputVoltageIncCommand extends IncomingCommand {

    public InputVoltageIncCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.INPUT_VOLTAGE;
    }

    @Override
    public String getValue() {
        return readout;
    }

    /**
     * Uses the same parsing as the battery voltage command, reading from index two onward, so
     * "ab120" yields 120; non-digits in that part throw NumberFormatException.
     */
    public Integer getIntegerReadout() {
        return Integer.parseInt(readout.substring(2, readout.length()));
    }
}
