/*
 * Names V as its command type; the base class forms the line sent to the probe from it.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.misc;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class SoftwareVersionCommand extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.V;
    }
}
