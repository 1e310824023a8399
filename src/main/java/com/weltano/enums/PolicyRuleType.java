/*
 * Rule kinds a policy rule carries, copied unchanged into its rule result.
 */
package com.weltano.enums;

public enum PolicyRuleType {
    TIRE_NEED_REGROOVED,
    TIRE_NEED_PRESSURE_CORRECTION,
}
