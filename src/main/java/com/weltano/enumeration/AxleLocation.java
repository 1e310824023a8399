/*
 * Five axle location constants with no fields or helper methods.
 */
package com.weltano.enumeration;

public enum AxleLocation {
    UNKNOWN,
    STEER,
    DRIVE,
    TRAILER,
    TRAILING
}
