/*
 * Wraps a unit of measurement readout, and getValue returns it whole, command letter included.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class UnitOfMeasurementIncCommand extends IncomingCommand {

    public UnitOfMeasurementIncCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.UNIT_OF_MEASUREMENT;
    }

    @Override
    public String getValue() {
        return readout;
    }
}
