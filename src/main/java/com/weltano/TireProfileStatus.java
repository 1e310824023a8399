package com.weltano;

/**
 * Enumerator of possible wear states tread surface
 * The states indicating the possibility of an error in the geometry of the wheel train
 */
public enum TireProfileStatus
{
    /**
     * Correct cyclical wear tires
     */
    OK,
    /**
     * Wear the right side of the wheel
     * The possible cause of the incorrect toe on the alignment page
     */
    RIGHT_SHOULDER_WEAR,
    /**
     * Left side wear of the wheel
     * The possible cause of the incorrect toe on the alignment page.
     */
    LEFT_SHOULDER_WEAR,
    /**
     * Too high air pressure in the wheel
     * The condition of the pressure should always be confirmed physically using the pressure gauge
     */
    OVERINFLATED_WEAR,
    /**
     * Undercharged wheel
     * The condition of the pressure should always be confirmed physically using the pressure gauge
     */
    UNDERINFLATED_WEAR,
    /**
     * Not enough data to properly assess the status of the wheel
     */
    UNKNOWN;

    /**
     * Tells you the status is correct
     * @return true if tread surface wear is normal
     */
    public boolean isOk()
    {
        // Only OK returns true. UNKNOWN and every wear state return false, so treating false as
        // wear also flags profiles that could not be assessed.
        return this == OK;
    }
}
