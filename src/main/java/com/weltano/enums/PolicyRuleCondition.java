/*
 * Comparisons RuleManager applies between a measurement's rounded value and the rule's level.
 */
package com.weltano.enums;

public enum PolicyRuleCondition {
    SMALLER,
    BIGGER,
    SMALLER_OR_EQUAL,
    BIGGER_OR_EQUAL,
    EQUAL,
}
