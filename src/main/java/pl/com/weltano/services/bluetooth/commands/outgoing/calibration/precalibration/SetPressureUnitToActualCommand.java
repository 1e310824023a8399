/*
 * Outgoing probe command whose type is UPA; the inherited getDeviceCommand derives the text sent
 * to the probe from it.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class SetPressureUnitToActualCommand extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.UPA;
    }
}
