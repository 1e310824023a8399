/*
 * Wraps a software version readout: getValue returns it without its first and last characters, so
 * "x1.0.3;" gives "1.0.3".
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class SoftwareVersionIncomingCommand extends IncomingCommand {

    public SoftwareVersionIncomingCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.SOFTWARE_VERSION;
    }

    /**
     * A one-character readout makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getValue() {
        return readout.substring(1, readout.length() -1);
    }
}
