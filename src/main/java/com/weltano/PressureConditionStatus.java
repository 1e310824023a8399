package com.weltano;

/**
 *
 * Enumeration represents the statuses of pressure in the tires
 *
  */
public enum PressureConditionStatus
{
    /**
     *  The pressure falls within permissible limits of the published documentation of the manufacturer and the assumed tolerances
     */
    OK,
    /**
     *  the pressure exceeds the allowable limits released by the manufacturer or permissible tolerance
     */
    TO_HIGH,
    /**
     *  the pressure is less than the allowable limits released by the manufacturer or permissible tolerance
     */
    TO_LOW,
    /**
     * the pressure can not always be assessed and setting the status to 'unknown'
     */
    UNKNOWN
}
