package com.weltano;

import com.weltano.exception.NotEnoughtMeasurementException;

import java.util.Collections;
import java.util.List;

/**
 * InspectionQualificator - class is provide tire inspection qualification.
 * <p/>
 * Based on the measurements collected in a three-point system - determines the tire status: <br>
 * The differences between the outer measurements and the center indicate the quality of the tire - damage or normal wear
 *
 */
public class InspectionQualificator
{
    /**
     * Largest gap between the centre and a shoulder, after rounding to whole numbers, still
     * treated as even wear. getPercent also rounds only values above it.
     */
    private static final double TREAD_DIFF         = 2.0;
    private static final double MAX_TREAD          = 16.0;
    private static final double MIN_TREAD          = 1.6;
    /**
     * Serves as the default alarm tread level and as the centre or edge-to-edge gap at which wear
     * is flagged.
     */
    private static final double MIDDLE_TREAD_DIFF  = 3.0;
    private static final double MAX_MIDDLE_TREAD_DIFF  = 2.5;

    private static final double OUTER_MEASUREMENTS_MODIFIER = 0.49;

    private Policy policy;

    /**
     * The method returns the default policy used by the verification
     * @return Policy
     */
    public static Policy defaultPolicy()
    {
        // Each call builds a new instance, so a caller may change the returned policy without
        // affecting other qualificators.
        Policy defaultPolicy = new Policy();
        defaultPolicy.setAlarmTreadLevel(MIDDLE_TREAD_DIFF);
        defaultPolicy.setMinimalTreadLevel(MIN_TREAD);
        defaultPolicy.setPressureTolerancePercent(10);
        return defaultPolicy;
    }

    public InspectionQualificator()
    {
        this.policy = defaultPolicy();
    }

    /**
     * Set a custom ( different from the default ) set of rules (policies )
     * @param policy
     */
    public InspectionQualificator(Policy policy)
    {
        // The instance is kept as given, not copied, so later changes by the caller apply to every
        // check. It must not be null.
        this.policy = policy;
    }

    /**
     * Set a custom ( different from the default ) set of rules (policies )
     * @param policy
     */
    public void setPolicy(Policy policy)
    {
        this.policy = policy;
    }

    /**
     * Assess the status of the air pressure in the tire
     *
     * @param pressure The value of the pressure to be verified
     *
     * @param referencePressure The pressure permitted or recommended by the tire manufacturer
     *
     * @return Status of pressure in the tire.
     *         TO_HIGH - if the pressure exceeds the reference pressure by at least the percentage set in the policy
     *         TO_LOW - if the pressure is below the reference pressure by at least the percentage set in the policy
     *         UNKNOWN - if the pressure specified as a parameter or the pressure recommended is a null reference
     */
    public PressureConditionStatus checkPressure(Double pressure, Double referencePressure)
    {
        if (pressure != null && referencePressure != null)
        {
            // Example: pressure 2.2 against reference 2.0 gives (0.2 / 2.0) * 100 = 10 percent.
            // Rounded to nine decimal places, so that a deviation of exactly the tolerance is not lost
            // to floating point: 1.8 against 2.0 computes as -9.999999999999998 percent.
            double diff = Math.round((pressure - referencePressure) / referencePressure * 100 * 1e9) / 1e9;
            // Both limits are inclusive, so a deviation of exactly the tolerance, 10 percent by
            // default, is already out of range.
            if (diff >= policy.getPressureTolerancePercent())
            {
                return PressureConditionStatus.TO_HIGH;
            } else if ( diff <= policy.getPressureTolerancePercent() * -1) {
                return PressureConditionStatus.TO_LOW;
            } else {
                return PressureConditionStatus.OK;
            }
        }
        return PressureConditionStatus.UNKNOWN;
    }

    /**
     * Assess the tread condition of the tire
     *
     * @param tread the value of the tread to be verified
     *
     * @return Tread condition in the tire
     *          DEFECT - tire tread level reaching or below the minimum allowable value
     *          ALERT - tire tread level reaching or below the alarm value
     *          OK - the level of the tread above the alarm value
     */
    public TireTreadResultStatus checkTread(Double tread)
    {
        // tread must not be null. The minimal level is tested first, so an alarm level at or below
        // it means ALERT is never returned.
        double currentTread = tread;
        if( currentTread <= policy.getMinimalTreadLevel() )
        {
            return TireTreadResultStatus.DEFECT;
        }
        else if ( currentTread <= policy.getAlarmTreadLevel() )
        {
            return TireTreadResultStatus.ALERT;
        }
        else
        {
            return TireTreadResultStatus.OK;
        }
    }

    /**
     * Overloaded method in case you have multiple measurement points; the lowest value is assessed
     * @param list tread depth measurements for all available points
     * @return Tread condition in the tire
     */
    public TireTreadResultStatus checkTread(List<Double> list)
    {
        // An empty list leaves MAX_VALUE as the minimum and is reported as OK.
        double min = Double.MAX_VALUE;
        for (Double aDouble : list)
        {
            if (aDouble < min)
            {
                min = aDouble;
            }
        }
        return checkTread(min);
    }

    protected Double getPercent(Double value, Double maxTree, boolean roundTread)
    {
        // Only values above TREAD_DIFF are rounded, e.g. 7.6 becomes 8.0, so values near the
        // minimal level are not rounded across it.
        Double actualTread = roundTread && value > TREAD_DIFF ? Math.round(value) : value;

        // The result stays between 0 and 100. A max equal to the minimal level returns here or
        // below and never reaches getRatio.
        if (actualTread >= maxTree)
            return 100d;
        if (actualTread <= policy.getMinimalTreadLevel())
            return 0d;

        // Example: 8.8 against max 16 with minimal 1.6 gives (8.8 - 1.6) / (16 - 1.6) = 0.5, i.e.
        // 50.
        Double ratio = getRatio(actualTread, maxTree);
        return Math.abs(ratio * 100);
    }


    protected Double getPercent(Double value, Double maxTree)
    {
        return getPercent(value, maxTree, false);
    }

    /**
     * A null max falls back to MAX_TREAD. Example: 8.8 is rounded to 9, giving 7.4 / 14.4 = 51.39,
     * which is returned as 51.
     */
    public Integer getRoundedPercent(Double value, Double maxTree)
    {
        if(maxTree == null)
        {
            return (int) Math.round(getPercent(value, MAX_TREAD, true));
        }

        return (int) Math.round(getPercent(value, maxTree, true));
    }


    /**
     * Get the depth of the tread as a ratio, where 0 is the minimal tread level from the policy
     * and 1 is the given maximum value
     */
    private Double getRatio(Double x, Double max)
    {
        // Divides by zero when max equals the minimal level, so callers must exclude that case
        // first, as getPercent does.
        return (x - policy.getMinimalTreadLevel() ) / ( max - policy.getMinimalTreadLevel());
    }


    /**
     * Evaluate the contours of the tread surface
     * The tire surface can be evaluated correctly only if the three key depth measurements are made
     *
     * @param measurementList - measurement list must include three values, ordered by their position
     *
     * @param site - laterality of the wheel
     *
     * @return correctly identified the wear state as a state in which the wheel was worn during driving movement
     *
     * @throws NotEnoughtMeasurementException if not three keys measurement has been passed for assessing tire
     */
    public TireProfileStatus checkTireProfile(List<Measurement> measurementList,TireSite site)
            throws NotEnoughtMeasurementException
    {
        // Exactly three values are required, one per shoulder and one for the centre.
        if(measurementList.size() != 3)
        {
            throw new NotEnoughtMeasurementException("Not enough measurements. Current number: "
                                                        + measurementList.size());
        }
        // Sorts the caller's list in place by position, so the list must be modifiable and its
        // order changes.
        Collections.sort(measurementList, new MeasureAscendingComparator());

        Measurement m_left = measurementList.get(0);
        Measurement m_center = measurementList.get(1);
        Measurement m_right = measurementList.get(2);

        // Values are rounded to whole numbers before comparing, e.g. 5.4 and 7.6 become 5 and 8,
        // so every gap below is whole.
        long mp_left = Math.round(m_left.getValue());
        long mp_center = Math.round(m_center.getValue());
        long mp_right = Math.round(m_right.getValue());

        long dl = Math.abs(mp_left - mp_center);
        long dr = Math.abs(mp_right - mp_center);
        long d = Math.abs(mp_left - mp_right);

        // Integer division truncates, e.g. (8 + 5) / 2 = 6.
        long left_side = Math.abs((mp_center + mp_left) / 2);
        long right_side = Math.abs((mp_center + mp_right) / 2);

        // The branches overlap when values are equal, and the first match wins. Three equal values
        // fall here and give OK.
        if( mp_left <= mp_center && mp_center <= mp_right )
        {
            if( dl > TREAD_DIFF || dr > TREAD_DIFF )
            {
                return TireSite.LEFT.equals(site)?TireProfileStatus.RIGHT_SHOULDER_WEAR:TireProfileStatus.LEFT_SHOULDER_WEAR;
            }
            else
            {
                // Because d is whole, this means a gap of at least 3, e.g. 4, 6, 7 has side gaps
                // of 2 and 1 but an edge gap of 3.
                if( d > MIDDLE_TREAD_DIFF - 0.02 )
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.RIGHT_SHOULDER_WEAR:TireProfileStatus.LEFT_SHOULDER_WEAR;
                }
                else
                {
                    return TireProfileStatus.OK;
                }
            }
        }
        else if( mp_left >= mp_center && mp_center >= mp_right)
        {
            if( dl > TREAD_DIFF || dr > TREAD_DIFF )
            {
                return TireSite.LEFT.equals(site)?TireProfileStatus.LEFT_SHOULDER_WEAR:TireProfileStatus.RIGHT_SHOULDER_WEAR;
            }
            else
            {
                if( d > MIDDLE_TREAD_DIFF - 0.02 )
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.LEFT_SHOULDER_WEAR:TireProfileStatus.RIGHT_SHOULDER_WEAR;
                }
                else
                {
                    return TireProfileStatus.OK;
                }
            }
        }
        else if( mp_left <= mp_center && mp_center >= mp_right )
        {
            // Both shoulders must be at least 3 below the centre. Otherwise the average of the
            // centre and one shoulder is compared with the other shoulder.
            if( dl >= MIDDLE_TREAD_DIFF && dr >= MIDDLE_TREAD_DIFF )
            {
                //UNDERINFLATED_WEAR
                return TireProfileStatus.UNDERINFLATED_WEAR;
            }
            else
            {
                // Example: 4, 8, 6 gives right_side (8 + 6) / 2 = 7, and 7 - 4 = 3 exceeds 2.5.
                if( right_side - mp_left > MAX_MIDDLE_TREAD_DIFF)
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.RIGHT_SHOULDER_WEAR:TireProfileStatus.LEFT_SHOULDER_WEAR;
                }
                else if( left_side - mp_right > MAX_MIDDLE_TREAD_DIFF )
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.LEFT_SHOULDER_WEAR:TireProfileStatus.RIGHT_SHOULDER_WEAR;
                }
                else
                {
                    return TireProfileStatus.OK;
                }
            }
        }
        else if( mp_left >= mp_center && mp_center <= mp_right  )
        {

            if( dl >= MIDDLE_TREAD_DIFF && dr >= MIDDLE_TREAD_DIFF )
            {
                //OVERINFLATED_WEAR
                return TireProfileStatus.OVERINFLATED_WEAR;
            }
            else
            {
                // Mirror of the peak case: a shoulder more than 2.5 above the average of the
                // centre and the opposite shoulder.
                if( mp_left - right_side > MAX_MIDDLE_TREAD_DIFF)
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.LEFT_SHOULDER_WEAR:TireProfileStatus.RIGHT_SHOULDER_WEAR;
                }
                else if( mp_right - left_side > MAX_MIDDLE_TREAD_DIFF )
                {
                    return TireSite.LEFT.equals(site)?TireProfileStatus.RIGHT_SHOULDER_WEAR:TireProfileStatus.LEFT_SHOULDER_WEAR;
                }
                else
                {
                    return TireProfileStatus.OK;
                }
            }
        }
        return TireProfileStatus.UNKNOWN;
    }
}
