/*
 * Four uninstall reason constants with no fields or helper methods.
 */
package com.weltano.enumeration;

public enum TireUninstallReason {
    TO_STOCK,
    TO_DISPOSAL,
    TO_REGROOVE,
    TO_REMOULD;
}
