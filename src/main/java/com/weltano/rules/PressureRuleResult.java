/*
 * Records a pressure rule hit: severity and type come from the rule, and the stored pressure is
 * the measurement's rounded value, not its raw one.
 */
package com.weltano.rules;

import com.weltano.Measurement;
import com.weltano.PolicyRule;

public class PressureRuleResult extends RuleResult {
  Double pressureMeasurement;

  public PressureRuleResult(PolicyRule rule, Measurement measurement) {
    this.policyRuleSeverity = rule.getPolicyRuleSeverity();
    this.policyRuleType = rule.getPolicyRuleType();
    this.pressureMeasurement = measurement.getRoundedValue();
  }

  public Double getPressureMeasurement() {
    return pressureMeasurement;
  }

  public void setPressureMeasurement(Double pressureMeasurement) {
    this.pressureMeasurement = pressureMeasurement;
  }
}
