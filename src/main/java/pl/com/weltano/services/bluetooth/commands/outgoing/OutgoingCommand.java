package pl.com.weltano.services.bluetooth.commands.outgoing;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;

/**
 * A command sent to the probe: its type's name ended with a carriage return.
 */
public abstract class OutgoingCommand {

    public abstract OutgoingProbeCommandType getCommandType();

    public String getDeviceCommand() {
        return getCommandType().getProperlyEndedCommand();
    }
}
