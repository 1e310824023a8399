/*
 * Severity levels a rule carries, copied unchanged into each rule result.
 */
package com.weltano.enums;

public enum PolicyRuleSeverity {
    PROBLEM,
    ALARM,
}
