/*
 * Tests RuleManager's tread rules: pleaseCheck runs each tread rule from the manager's list over a
 * set of readings, and checkMeasurementsByRule tests one given rule against them, matching the
 * first reading whose value, rounded half up, meets the rule's condition against the rounded
 * level.
 */
package com.weltano.rules;

import com.weltano.Measurement;
import com.weltano.PolicyRule;
import com.weltano.TreadPolicyRule;
import com.weltano.enums.PolicyRuleCondition;
import com.weltano.enums.PolicyRuleSeverity;
import com.weltano.enums.PolicyRuleType;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import static com.weltano.enums.PolicyRuleCondition.*;
import static org.junit.Assert.*;

public class RuleManagerTest {

    /**
     * An empty rule list is enough where checkMeasurementsByRule receives its rule as an argument.
     */
    private final RuleManager manager = new RuleManager(Collections.<PolicyRule>emptyList());

    /**
     * Every rule built here is an ALARM of type TIRE_NEED_REGROOVED, so a non-null result is
     * enough to tell a match.
     */
    private static TreadPolicyRule rule(PolicyRuleCondition condition, Double level) {
        TreadPolicyRule rule = new TreadPolicyRule();
        rule.setPolicyRuleCondition(condition);
        rule.setThreadLevel(level);
        rule.setPolicyRuleSeverity(PolicyRuleSeverity.ALARM);
        rule.setPolicyRuleType(PolicyRuleType.TIRE_NEED_REGROOVED);
        return rule;
    }

    /**
     * A LinkedHashSet keeps the given order, so which reading comes first is defined; positions
     * run from 0.
     */
    private static Set<Measurement> readings(double... values) {
        Set<Measurement> set = new LinkedHashSet<>();
        for (int i = 0; i < values.length; i++) set.add(new Measurement(i, values[i]));
        return set;
    }

    @Test
    public void pleaseCheckReportsTheFirstReadingThatMeetsATreadRule() {
        RuleManager rules = new RuleManager(Arrays.<PolicyRule>asList(rule(SMALLER, 3.0)));
        // Under SMALLER 3.0 the 5.0 misses, then 2.4, rounding to 2, matches; 1.0 would also
        // match, but the first hit is reported.
        TreadRuleResult result = rules.pleaseCheck(readings(5.0, 2.4, 1.0));
        assertEquals(PolicyRuleSeverity.ALARM, result.getPolicyRuleSeverity());
        assertEquals(PolicyRuleType.TIRE_NEED_REGROOVED, result.getPolicyRuleType());
        assertEquals(2.4, result.getThreadLevel(), 0.0);   // the raw value, not the rounded one
        // 3.0 is not smaller than 3.0, so no reading matches and the result is null.
        assertNull(rules.pleaseCheck(readings(5.0, 3.0)));
    }

    @Test
    public void pleaseCheckKeepsTheLastTreadRulesResult() {
        TreadPolicyRule hit = rule(SMALLER, 3.0);
        TreadPolicyRule miss = rule(BIGGER, 10.0);
        miss.setPolicyRuleSeverity(PolicyRuleSeverity.PROBLEM);
        // Each tread rule's result replaces the previous one, so a miss after a hit leaves null
        // while a hit after a miss leaves ALARM.
        assertNull(new RuleManager(Arrays.<PolicyRule>asList(hit, miss)).pleaseCheck(readings(2.0)));
        assertEquals(PolicyRuleSeverity.ALARM,
                new RuleManager(Arrays.<PolicyRule>asList(miss, hit)).pleaseCheck(readings(2.0)).getPolicyRuleSeverity());
        // other rules are skipped, and without a tread rule the readings are not even looked at
        assertNull(new RuleManager(Arrays.asList(new PolicyRule())).pleaseCheck(null));
    }

    @Test
    public void everyConditionComparesRoundedValues() {
        Object[][] cases = {   // condition, level, reading, matches
                {SMALLER, 4.0, 3.0, true}, {SMALLER, 3.0, 3.0, false},
                {SMALLER_OR_EQUAL, 3.0, 3.0, true}, {SMALLER_OR_EQUAL, 3.0, 4.0, false},
                {BIGGER, 3.0, 4.0, true}, {BIGGER, 3.0, 3.0, false},
                {BIGGER_OR_EQUAL, 3.0, 3.0, true}, {BIGGER_OR_EQUAL, 3.0, 2.0, false},
                {EQUAL, 3.0, 3.0, true}, {EQUAL, 3.0, 4.0, false},
                // both sides rounded half up: 2.5 and 2.6 count as 3, 2.4 as 2
                {SMALLER, 3.0, 2.4, true}, {SMALLER, 3.0, 2.5, false}, {SMALLER, 3.0, 2.6, false},
                {EQUAL, 3.0, 2.5, true}, {SMALLER, 2.5, 2.4, true},
        };
        for (Object[] c : cases) {
            TreadRuleResult r = manager.checkMeasurementsByRule(
                    readings((Double) c[2]), rule((PolicyRuleCondition) c[0], (Double) c[1]));
            // checkMeasurementsByRule returns null when nothing matches, so r != null stands for
            // the expected match flag.
            assertEquals(Arrays.toString(c), c[3], r != null);
        }
    }

    @Test
    public void checkMeasurementsByRuleRejectsMissingInput() {
        TreadPolicyRule rule = rule(SMALLER, 3.0);
        // The checks come in this order: null readings, then empty readings, then a null rule,
        // each with its own message.
        assertEquals("Measurements can not be null", assertThrows(IllegalArgumentException.class,
                () -> manager.checkMeasurementsByRule(null, rule)).getMessage());
        assertEquals("Measurements can not be empty", assertThrows(IllegalArgumentException.class,
                () -> manager.checkMeasurementsByRule(readings(), rule)).getMessage());
        assertEquals("PolicyRule can not be null", assertThrows(IllegalArgumentException.class,
                () -> manager.checkMeasurementsByRule(readings(2.0), null)).getMessage());
        // A rule without a condition or without a level is not rejected up front; it fails with
        // NullPointerException rather than the IllegalArgumentException above.
        assertThrows(NullPointerException.class, () -> manager.checkMeasurementsByRule(readings(2.0), rule(null, 3.0)));
        assertThrows(NullPointerException.class, () -> manager.checkMeasurementsByRule(readings(2.0), rule(EQUAL, null)));
    }
}
