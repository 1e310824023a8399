/*
 * Base for parsed probe readouts: it keeps the raw text for its subclasses, and each subclass
 * names its command type and chooses what getValue returns.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public abstract class IncomingCommand {
    /**
     * This field is protected so that subclasses read it directly when they slice or parse it.
     */
    protected String readout;

    public IncomingCommand(String readout) {
        this.readout = readout;
    }

    public abstract IncomingProbeCommandType getCommandType();

    public abstract String getValue();
}
