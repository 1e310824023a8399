/*
 * Wraps a pressure readout: getValue strips the first and last characters, so "x2.4;" becomes
 * "2.4".
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class PressureMeasurementCommand extends IncomingCommand {
    public PressureMeasurementCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.PRESSURE_MEASUREMENT;
    }

    /**
     * A readout shorter than two characters makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getValue() {
        return readout.substring(1, readout.length() - 1);
    }
}
