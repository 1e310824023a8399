/*
 * Outgoing probe command of type X6; everything but the type, including the device text, comes
 * from the base class.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.calibration.pressure;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class A100PSIPressureReadingCommand extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.X6;
    }
}
