/*
 * Change markers for a vehicle header: added, updated or removed.
 */
package com.weltano.dto.enums;

public enum VehicleHeaderStatus {
    ADDED, UPDATED, REMOVED
}
