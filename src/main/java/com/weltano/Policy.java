package com.weltano;

/**
 * Class that holds the rules for the validation of tread and air pressure in the tire
 */
public class Policy
{
    /**
     * The lowest permitted tire tread level
     * At or below this value, the assessment will classify this tire as dangerous and should be replaced tire
     */
    private Double minimalTreadLevel;

    /**
     * The tire tread level at which the tread is to be assessed as critical
     * At or below this value, the assessment can give alert - please change tires
     */
    private Double alarmTreadLevel;

    /**
     * Percentage difference of current pressure and the reference at which the pressure
     * is to be recognised as an alert
     */
    private Integer pressureTolerancePercent;

    /**
     * All three fields start as null. InspectionQualificator unboxes them, so each used rule must
     * be set before a check runs.
     */
    public Double getMinimalTreadLevel() {
        return minimalTreadLevel;
    }

    public void setMinimalTreadLevel(Double minimalTreadLevel) {
        this.minimalTreadLevel = minimalTreadLevel;
    }

    public Double getAlarmTreadLevel() {
        return alarmTreadLevel;
    }

    public void setAlarmTreadLevel(Double alarmTreadLevel) {
        this.alarmTreadLevel = alarmTreadLevel;
    }

    /**
     * Applied symmetrically, as a percentage above or below the reference pressure.
     */
    public Integer getPressureTolerancePercent() {
        return pressureTolerancePercent;
    }

    public void setPressureTolerancePercent(Integer pressureTolerancePercent) {
        this.pressureTolerancePercent = pressureTolerancePercent;
    }

}
