/*
 * Names UPB as its command type; the base class builds the transmitted probe line from it.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.calibration.units;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class SetPressureUnitToBARCommand extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.UPB;
    }
}
