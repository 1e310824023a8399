package com.weltano;

/**
 * Tire Side Enumeration
 */
public enum TireSite
{
    /**
     * Left side tires
     * As in contact with the highway, the left side of the wheel drive
     */
    LEFT,
    /**
     * Right side tires
     * As in contact with the highway, the right side of the wheel drive
     */
    RIGHT
}
