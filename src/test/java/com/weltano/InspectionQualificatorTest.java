/*
 * Pins down how InspectionQualificator grades an inspection: pressure against a nominal value with
 * a percentage tolerance, tread depth against minimal and alarm levels, tread as a percentage
 * between the minimal level and a maximum, and the wear pattern of a three-point tread profile.
 * Most tests share one instance built without a policy; those that need other limits copy
 * defaultPolicy, change one value and build a new qualificator from it.
 */
package com.weltano;

import com.weltano.exception.NotEnoughtMeasurementException;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class InspectionQualificatorTest {

    /**
     * Built without a policy; its results below fit a 10 percent pressure tolerance, a minimal
     * tread of 1.6 and an alarm tread of 3.0.
     */
    private final InspectionQualificator q = new InspectionQualificator();

    @Test
    public void checkPressureCountsExactlyTheToleranceAsOutOfRange() {
        assertEquals(PressureConditionStatus.OK, q.checkPressure(2.0, 2.0));
        // 1.8 against 2.0 is off by exactly 10 percent and already counts as too low, so the
        // boundary itself falls outside the OK band.
        assertEquals(PressureConditionStatus.TO_LOW, q.checkPressure(1.8, 2.0));
        assertEquals(PressureConditionStatus.TO_HIGH, q.checkPressure(2.2, 2.0));
        // 7.2 against 8.0 hits the same 10 percent edge at a larger nominal, so the tolerance
        // scales with the nominal value rather than being a fixed 0.2.
        assertEquals(PressureConditionStatus.TO_LOW, q.checkPressure(7.2, 8.0));
        // 1.81 and 2.19 are off by 9.5 percent, just inside the band.
        assertEquals(PressureConditionStatus.OK, q.checkPressure(1.81, 2.0));
        assertEquals(PressureConditionStatus.OK, q.checkPressure(2.19, 2.0));
    }

    @Test
    public void checkPressureUsesThePolicyToleranceAndNeedsBothValues() {
        Policy wide = InspectionQualificator.defaultPolicy();
        // Doubling the tolerance to 20 percent turns the 2.2 reading that the default calls too
        // high into OK.
        wide.setPressureTolerancePercent(20);
        assertEquals(PressureConditionStatus.OK, new InspectionQualificator(wide).checkPressure(2.2, 2.0));
        // A missing reading or a missing nominal value yields UNKNOWN instead of a comparison.
        assertEquals(PressureConditionStatus.UNKNOWN, q.checkPressure(null, 2.0));
        assertEquals(PressureConditionStatus.UNKNOWN, q.checkPressure(2.0, null));
    }

    @Test
    public void checkTreadAgainstMinimalAndAlarmLevels() {
        // 1.6, at the minimal level, is already a defect; 3.0, at the alarm level, is an alert;
        // only above 3.0 is the tread OK.
        assertEquals(TireTreadResultStatus.DEFECT, q.checkTread(1.6));
        assertEquals(TireTreadResultStatus.ALERT, q.checkTread(3.0));
        assertEquals(TireTreadResultStatus.OK, q.checkTread(3.01));
        // the lowest point decides; no points at all is OK
        assertEquals(TireTreadResultStatus.ALERT, q.checkTread(Arrays.asList(8.0, 2.5, 6.0)));
        assertEquals(TireTreadResultStatus.OK, q.checkTread(Collections.<Double>emptyList()));
        // an alarm level at or below the minimal level never gives ALERT
        Policy p = InspectionQualificator.defaultPolicy();
        p.setAlarmTreadLevel(1.0);
        assertEquals(TireTreadResultStatus.DEFECT, new InspectionQualificator(p).checkTread(1.2));
    }

    @Test
    public void getRoundedPercentScalesBetweenMinimalAndMax() {
        // The test name and getPercent's 50.0 fit (8.8 − 1.6) / (16.0 − 1.6), exactly half, yet
        // getRoundedPercent gives 51, so the rounded value is not simply getPercent rounded to the
        // nearest integer.
        assertEquals(Integer.valueOf(51), q.getRoundedPercent(8.8, 16.0));
        // A null maximum gives the same 51 as 16.0, so 16.0 acts as the default maximum.
        assertEquals(Integer.valueOf(51), q.getRoundedPercent(8.8, null));
        assertEquals(50.0, q.getPercent(8.8, 16.0), 1e-9);
        assertEquals(Integer.valueOf(3), q.getRoundedPercent(2.4, 16.0));
        // A value below the minimal level clamps to 0, and values above the maximum, up to
        // Double.MAX_VALUE, clamp to 100.
        assertEquals(Integer.valueOf(0), q.getRoundedPercent(1.0, 16.0));
        assertEquals(Integer.valueOf(100), q.getRoundedPercent(20.0, 16.0));
        assertEquals(Integer.valueOf(100), q.getRoundedPercent(Double.MAX_VALUE, 16.0));
        // max equal to the minimal level never divides by zero
        assertEquals(Integer.valueOf(0), q.getRoundedPercent(1.0, 1.6));
        // With the maximum at 1.6 the result only tells below the minimal level (0) from above it
        // (100).
        assertEquals(Integer.valueOf(100), q.getRoundedPercent(5.0, 1.6));
    }

    @Test
    public void checkTireProfileSortsByPositionAndFindsShoulderWear() throws Exception {
        // The readings are given out of order, positions 2, 0, 1; the check sorts this list in
        // place by position, which the assertion after the first check reads back.
        List<Measurement> list = new ArrayList<>(Arrays.asList(
                new Measurement(2, 4.0), new Measurement(0, 8.0), new Measurement(1, 6.0)));
        // By position the readings fall 8, 6, 4; on a LEFT wheel that is left shoulder wear, while
        // a RIGHT wheel names the mirrored shoulder.
        assertEquals(TireProfileStatus.LEFT_SHOULDER_WEAR, q.checkTireProfile(list, TireSite.LEFT));
        assertEquals(Integer.valueOf(0), list.get(0).getPosition());
        assertEquals(TireProfileStatus.RIGHT_SHOULDER_WEAR, q.checkTireProfile(list, TireSite.RIGHT));
        // A null site is graded as a RIGHT wheel.
        assertEquals(TireProfileStatus.RIGHT_SHOULDER_WEAR, q.checkTireProfile(list, null));
    }

    /**
     * A gap of 3 between readings marks wear and a gap of 2 does not, as 5, 6, 7 and 5, 7, 5 show.
     * With equal edge readings a raised centre is underinflated wear and a sunken one
     * overinflated; otherwise the lower edge reading decides the shoulder, so on a LEFT wheel a
     * low first reading gives RIGHT_SHOULDER_WEAR and a low last one LEFT_SHOULDER_WEAR, and the
     * RIGHT column is the mirror image. In the last row the raw edge gap of 2.8 drops to 2 after
     * rounding.
     */
    @Test
    public void checkTireProfileBranches() throws Exception {
        // left, centre, right reading; expected status on a LEFT and on a RIGHT wheel
        Object[][] cases = {
                {5, 5, 5, "OK", "OK"},
                {5, 6, 7, "OK", "OK"},
                {4, 6, 7, "RIGHT_SHOULDER_WEAR", "LEFT_SHOULDER_WEAR"},   // rising, edge gap 3
                {3, 6, 6, "RIGHT_SHOULDER_WEAR", "LEFT_SHOULDER_WEAR"},   // rising, side gap 3
                {7, 6, 5, "OK", "OK"},
                {8, 6, 4, "LEFT_SHOULDER_WEAR", "RIGHT_SHOULDER_WEAR"},   // falling, edge gap 4
                {8, 5, 5, "LEFT_SHOULDER_WEAR", "RIGHT_SHOULDER_WEAR"},   // falling, side gap 3
                {4, 8, 4, "UNDERINFLATED_WEAR", "UNDERINFLATED_WEAR"},
                {4, 8, 6, "RIGHT_SHOULDER_WEAR", "LEFT_SHOULDER_WEAR"},
                {6, 8, 4, "LEFT_SHOULDER_WEAR", "RIGHT_SHOULDER_WEAR"},
                {5, 7, 5, "OK", "OK"},
                {8, 5, 8, "OVERINFLATED_WEAR", "OVERINFLATED_WEAR"},
                {8, 4, 6, "LEFT_SHOULDER_WEAR", "RIGHT_SHOULDER_WEAR"},
                {6, 4, 8, "RIGHT_SHOULDER_WEAR", "LEFT_SHOULDER_WEAR"},
                {6, 5, 7, "OK", "OK"},
                {3.6, 6.0, 6.4, "OK", "OK"},                              // compared after rounding: 4, 6, 6
        };
        for (Object[] c : cases) {
            String name = Arrays.toString(c);
            assertEquals(name, c[3], q.checkTireProfile(three(c), TireSite.LEFT).name());
            // Each call gets a freshly built list, since checkTireProfile sorts the list it
            // receives in place.
            assertEquals(name, c[4], q.checkTireProfile(three(c), TireSite.RIGHT).name());
        }
    }

    @Test
    public void checkTireProfileNeedsExactlyThreeMeasurements() {
        // 0, 1 and 4 readings cover both too few and too many; each case throws the same exception
        // type, with the count appended to the message.
        for (int n : new int[]{0, 1, 4}) {
            List<Measurement> list = new ArrayList<>();
            for (int i = 0; i < n; i++) list.add(new Measurement(i, 5.0));
            try {
                q.checkTireProfile(list, TireSite.LEFT);
                fail("no exception for " + n);
            } catch (NotEnoughtMeasurementException e) {
                assertEquals("Not enough measurements. Current number: " + n, e.getMessage());
            }
        }
    }

    /**
     * Builds positions 0, 1 and 2 from the first three table cells, widening integer cells such as
     * 5 to 5.0.
     */
    private static List<Measurement> three(Object[] c) {
        List<Measurement> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) list.add(new Measurement(i, ((Number) c[i]).doubleValue()));
        return list;
    }
}
