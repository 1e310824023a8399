/*
 * Checks measurement sets against policy rules: pleaseCheck hands each tread rule to
 * checkMeasurementsByRule, which validates its inputs and returns a result for the first
 * measurement whose rounded value meets the rule's condition against its rounded level. Other rule
 * types are skipped.
 */
package com.weltano.rules;

import com.weltano.Measurement;
import com.weltano.PolicyRule;
import com.weltano.TreadPolicyRule;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RuleManager {

  private List<PolicyRule> policyRules = new ArrayList<>();

  public RuleManager(List<PolicyRule> policyRules) {
    this.policyRules = policyRules;
  }

  public List<PolicyRule> getPolicyRules() {
    return policyRules;
  }

  /**
   * Each tread rule's result overwrites the previous one, so the last tread rule in list order
   * decides, null included; with no tread rules the result is null.
   */
  public TreadRuleResult pleaseCheck(Set<Measurement> measurements) {
    TreadRuleResult treadRuleResult = null;
    for (PolicyRule policyRule : policyRules) {
      if (policyRule instanceof TreadPolicyRule) {
        treadRuleResult = checkMeasurementsByRule(measurements, (TreadPolicyRule) policyRule);
      }
    }

    return treadRuleResult;
  }

  /**
   * Example: SMALLER, level 3.0, measurements {2.5, 4.0} gives a result for 2.5; {4.0} alone gives
   * null. Among several matches the set's iteration order decides which is returned.
   */
  public TreadRuleResult checkMeasurementsByRule(Set<Measurement> measurementSet,
      TreadPolicyRule policyRule) {
    if (measurementSet == null) {
      throw new IllegalArgumentException("Measurements can not be null");
    }
    if (measurementSet.isEmpty()) {
      throw new IllegalArgumentException("Measurements can not be empty");
    }
    if (policyRule == null) {
      throw new IllegalArgumentException("PolicyRule can not be null");
    }

    for (Measurement measurement : measurementSet) {
      switch (policyRule.getPolicyRuleCondition()) {
        case EQUAL:
          if (measurement.getRoundedValue().equals(policyRule.getRoundedThreadLevel())) {
            return new TreadRuleResult(policyRule, measurement);
          }
          break;
        case SMALLER:
          // Unboxing here throws NullPointerException if either rounded value is null.
          if (measurement.getRoundedValue() < policyRule.getRoundedThreadLevel()) {
            return new TreadRuleResult(policyRule, measurement);
          }
          break;
        case SMALLER_OR_EQUAL:
          if (measurement.getRoundedValue() <= policyRule.getRoundedThreadLevel()) {
            return new TreadRuleResult(policyRule, measurement);
          }
          break;
        case BIGGER:
          if (measurement.getRoundedValue() > policyRule.getRoundedThreadLevel()) {
            return new TreadRuleResult(policyRule, measurement);
          }
          break;
        case BIGGER_OR_EQUAL:
          if (measurement.getRoundedValue() >= policyRule.getRoundedThreadLevel()) {
            return new TreadRuleResult(policyRule, measurement);
          }
          break;
      }
    }
    return null;
  }
}
