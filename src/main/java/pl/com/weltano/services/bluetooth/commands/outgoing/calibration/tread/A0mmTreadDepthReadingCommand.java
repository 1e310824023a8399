/*
 * Sends command type X3; the base class's getDeviceCommand forms the probe text from that type
 * alone.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.calibration.tread;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class A0mmTreadDepthReadingCommand extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.X3;
    }
}
