/*
 * Home depot enter and leave event constants with no behavior.
 */
package com.weltano.enumeration;

public enum VehicleEventType {
    ENTER_HOME_DEPOT,
    LEAVE_HOME_DEPOT
}
