/*
 * Common base for rule results: holds severity and type copied from the triggering rule, in
 * package-private fields that subclass constructors in this package assign directly.
 */
package com.weltano.rules;

import com.weltano.enums.PolicyRuleSeverity;
import com.weltano.enums.PolicyRuleType;

public abstract class RuleResult {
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
}
