/*
 * Holds a rule's condition, severity and type as three enum-typed fields, each with a plain getter
 * and setter, with nothing checked or derived.
 */
package com.weltano;

import com.weltano.enums.PolicyRuleCondition;
import com.weltano.enums.PolicyRuleSeverity;
import com.weltano.enums.PolicyRuleType;

public class PolicyRule {
    /**
     * These are package-private; TreadPolicyRule hides them with same-named fields of its own, and
     * its overridden accessors read and write those instead.
     */
    PolicyRuleCondition policyRuleCondition;
    PolicyRuleSeverity policyRuleSeverity;
    PolicyRuleType policyRuleType;

    public PolicyRuleType getPolicyRuleType() {
        return policyRuleType;
    }

    public void setPolicyRuleType(PolicyRuleType policyRuleType) {
        this.policyRuleType = policyRuleType;
    }

    public PolicyRuleSeverity getPolicyRuleSeverity() {
        return policyRuleSeverity;
    }

    public void setPolicyRuleSeverity(PolicyRuleSeverity policyRuleSeverity) {
        this.policyRuleSeverity = policyRuleSeverity;
    }

    public PolicyRuleCondition getPolicyRuleCondition() {
        return policyRuleCondition;
    }

    public void setPolicyRuleCondition(PolicyRuleCondition policyRuleCondition) {
        this.policyRuleCondition = policyRuleCondition;
    }
}
