/*
 * Wraps a battery temperature readout and reports its type as BATTERY_TEMPERATURE.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class BatteryTemperatureIncCommand extends IncomingCommand {
    public BatteryTemperatureIncCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.BATTERY_TEMPERATURE;
    }

    /**
     * Returns the readout unchanged, leading command letter included, whereas several other
     * commands trim both ends.
     */
    @Override
    public String getValue() {
        return readout;
    }

}
