/*
 * Wraps a button-press readout, and getValue returns only its inner text.
 */
package pl.com.weltano.services.bluetooth.commands.incoming;

import pl.com.weltano.enumerations.IncomingProbeCommandType;

public class ButtonPressedCommand extends IncomingCommand {
    public ButtonPressedCommand(String readout) {
        super(readout);
    }

    @Override
    public IncomingProbeCommandType getCommandType() {
        return IncomingProbeCommandType.BUTTON_PRESSED;
    }

    /**
     * Needs a readout of at least two characters: "A12;" gives "12", two characters give "", and a
     * single character makes substring throw StringIndexOutOfBoundsException.
     */
    @Override
    public String getValue() {
        return readout.substring(1, readout.length() -1); // drop the first and last character
    }
}
