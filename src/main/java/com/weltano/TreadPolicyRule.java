/*
 * A policy rule that also carries a tread depth, threadLevel. Its own condition, severity and type
 * fields hide the parent's, and all six accessors are overridden to use them, so the parent's
 * copies stay null on instances of this class.
 */
package com.weltano;

import com.weltano.enums.PolicyRuleCondition;
import com.weltano.enums.PolicyRuleSeverity;
import com.weltano.enums.PolicyRuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class TreadPolicyRule extends PolicyRule{
    PolicyRuleCondition policyRuleCondition;
    PolicyRuleSeverity policyRuleSeverity;
    PolicyRuleType policyRuleType;

    @Override
    public PolicyRuleType getPolicyRuleType() {
        return policyRuleType;
    }

    @Override
    public void setPolicyRuleType(PolicyRuleType policyRuleType) {
        this.policyRuleType = policyRuleType;
    }

    @Override
    public PolicyRuleSeverity getPolicyRuleSeverity() {
        return policyRuleSeverity;
    }

    @Override
    public void setPolicyRuleSeverity(PolicyRuleSeverity policyRuleSeverity) {
        this.policyRuleSeverity = policyRuleSeverity;
    }

    Double threadLevel;

    public Double getThreadLevel() {
        return threadLevel;
    }

    /**
     * Rounds threadLevel half up to a whole number via BigDecimal, so 1.5 gives 2.0 and 1.4 gives
     * 1.0; a null threadLevel throws NullPointerException.
     */
    public Double getRoundedThreadLevel() { return new BigDecimal(threadLevel).setScale(0, RoundingMode.HALF_UP).doubleValue();}

    public void setThreadLevel(Double threadLevel) {
        this.threadLevel = threadLevel;
    }

    @Override
    public PolicyRuleCondition getPolicyRuleCondition() {
        return policyRuleCondition;
    }

    @Override
    public void setPolicyRuleCondition(PolicyRuleCondition policyRuleCondition) {
        this.policyRuleCondition = policyRuleCondition;
    }
}
