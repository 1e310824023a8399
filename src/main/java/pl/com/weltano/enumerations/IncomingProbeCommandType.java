package pl.com.weltano.enumerations;

public enum IncomingProbeCommandType {
    BUTTON_PRESSED("N"),
    PRESSURE_MEASUREMENT("P"),
    TREAD_MEASUREMENT("T"),

    SOFTWARE_VERSION("V"),
    UNIT_OF_MEASUREMENT("U"),
    BATTERY_VOLTAGE("B"),
    BATTERY_TEMPERATURE("C"),
    INPUT_VOLTAGE("M");


    private String shortcut;

    IncomingProbeCommandType(String shortcut) {
        this.shortcut = shortcut;
    }

    /**
     * Linear scan over values() with an exact, case-sensitive match. An unknown or null shortcut
     * matches nothing and gives null, which ProbeIncomingCommandReader turns into
     * UnknownCommandException.
     */
    public static IncomingProbeCommandType getByShortcut(String shortcut){
        for(IncomingProbeCommandType incomingProbeCommandType : values())
            if(incomingProbeCommandType.shortcut.equals(shortcut))
                return incomingProbeCommandType;
        return null;
    }

    public String getShortcut() {
        return shortcut;
    }
}
