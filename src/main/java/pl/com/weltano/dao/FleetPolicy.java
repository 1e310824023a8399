/*
 * Plain data holder for one fleet policy row: an id, minimal and alarm levels as Double, a
 * pressure tolerance as an integer percent, a name and two Boolean requirement flags. Every field
 * is a boxed type, so each can be null for a NULL column. No setter checks its value; for example,
 * an alarm level below the minimal level is stored as given.
 */
package pl.com.weltano.dao;

/**
 * Entity mapped to table "FLEET_POLICY".
 */
public class FleetPolicy {

    private Long id;
    private Double minimalLevel;
    private Double alarmLevel;
    private Integer pressureTolerancePercent;
    private String name;
    private Boolean requireTireDetails;
    private Boolean requireCorrectPressure;

    /**
     * Leaves every field null.
     */
    public FleetPolicy() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public FleetPolicy(Long id) {
        this.id = id;
    }

    /**
     * Assigns the fields in this argument order, so callers passing values by position must keep
     * it.
     */
    public FleetPolicy(Long id, Double minimalLevel, Double alarmLevel, Integer pressureTolerancePercent, String name, Boolean requireTireDetails, Boolean requireCorrectPressure) {
        this.id = id;
        this.minimalLevel = minimalLevel;
        this.alarmLevel = alarmLevel;
        this.pressureTolerancePercent = pressureTolerancePercent;
        this.name = name;
        this.requireTireDetails = requireTireDetails;
        this.requireCorrectPressure = requireCorrectPressure;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getMinimalLevel() {
        return minimalLevel;
    }

    public void setMinimalLevel(Double minimalLevel) {
        this.minimalLevel = minimalLevel;
    }

    public Double getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(Double alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public Integer getPressureTolerancePercent() {
        return pressureTolerancePercent;
    }

    public void setPressureTolerancePercent(Integer pressureTolerancePercent) {
        this.pressureTolerancePercent = pressureTolerancePercent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequireTireDetails() {
        return requireTireDetails;
    }

    public void setRequireTireDetails(Boolean requireTireDetails) {
        this.requireTireDetails = requireTireDetails;
    }

    public Boolean getRequireCorrectPressure() {
        return requireCorrectPressure;
    }

    public void setRequireCorrectPressure(Boolean requireCorrectPressure) {
        this.requireCorrectPressure = requireCorrectPressure;
    }

    /**
     * The output lists only alarmLevel, id, minimalLevel and name, in that order; the tolerance
     * percent and both requirement flags never appear in it.
     */
    @Override
    public String toString() {
        return "FleetPolicy{" +
                "alarmLevel=" + alarmLevel +
                ", id=" + id +
                ", minimalLevel=" + minimalLevel +
                ", name='" + name + '\'' +
                '}';
    }
}
