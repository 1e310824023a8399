/*
 * Wraps a tread depth readout: getValue drops the first and last characters, so "x7.5;" yields
 * "7.5".
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class TreadMeasurementCommand extends IncomingCommand {
    public TreadMeasurementCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.TREAD_MEASUREMENT;
    }

    /**
     * A readout shorter than two characters makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getValue() {
        return readout.substring(1, readout.length() - 1);
    }
}
