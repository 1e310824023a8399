/*
 * Supplies R3 as the command type, from which the inherited getDeviceCommand builds the line sent
 * to the probe.
 */
package pl.com.weltano.services.bluetooth.commands.outgoing.calibration.precalibration;

import pl.com.weltano.enumerations.OutgoingProbeCommandType;
import pl.com.weltano.services.bluetooth.commands.outgoing.OutgoingCommand;

public class SetReportType3Command extends OutgoingCommand {
    @Override
    public OutgoingProbeCommandType getCommandType() {
        return OutgoingProbeCommandType.R3;
    }
}
