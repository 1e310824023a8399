/*
 * Two-valued ordering tag: PRIMARY or SECONDARY.
 */
package pl.com.weltano.enumerations;

public enum VehicleOrder {
    PRIMARY, SECONDARY
}
