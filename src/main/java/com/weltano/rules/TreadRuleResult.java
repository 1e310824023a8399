/*
 * Records a tread rule hit with the rule's severity and type, storing the measurement's raw value
 * although RuleManager matched on the rounded one.
 */
package com.weltano.rules;

import com.weltano.Measurement;
import com.weltano.TreadPolicyRule;

public class TreadRuleResult extends RuleResult {
    Double threadLevel;

    public TreadRuleResult(TreadPolicyRule rule, Measurement measurement) {
        this.policyRuleSeverity = rule.getPolicyRuleSeverity();
        this.policyRuleType = rule.getPolicyRuleType();
        this.threadLevel = measurement.getValue();
    }

    public Double getThreadLevel() {
        return threadLevel;
    }

    public void setThreadLevel(Double threadLevel) {
        this.threadLevel = threadLevel;
    }
}
