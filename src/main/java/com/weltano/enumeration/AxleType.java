/*
 * Single or double axle kinds; TirePosition.calculateTirePosition branches on these to choose
 * wheel slots.
 */
package com.weltano.enumeration;

public enum AxleType {
    SINGLE,
    DOUBLE
}
