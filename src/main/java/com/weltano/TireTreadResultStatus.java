package com.weltano;

/**
 * Enumeration represents the status of the treads of tires
 */
public enum TireTreadResultStatus
{
    /**
     * Tire state is correct. No hazard
     */
    OK,
    /**
     * The value of tread depth indicates the state of the warning.
     * The tire should be replaced soon
     */
    ALERT,
    /**
     * Tire condition presents dangerous to passengers. The tire should be replaced immediately
     */
    DEFECT,
    /**
     * Tire status can not be clearly identified
     */
    UNKNOWN;

    /**
     * Returns the constant name, e.g. "ALERT", so renaming a constant changes this string.
     */
    public String getStringValue()
    {
        return this.toString();
    }
}
