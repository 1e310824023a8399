/*
 * Holds a fleet policy: a name, two tread thresholds, a pressure tolerance as a whole number, and
 * two yes/no requirements about tire details and correct pressure. Jackson serializes it with JSOG
 * identity. The numeric settings are wrapper types and can be null. The two flags are primitives
 * that read false when they are unset or absent from the input.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class FleetPolicyDto implements Serializable {

    private Long id;
    private String name;
    private Double alarmTread;
    private Double minimalTread;
    private Integer pressureTolerancePercent;
    private boolean requireTireDetails;
    private boolean requireCorrectPressure;

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public Double getAlarmTread() {
        return alarmTread;
    }

    public void setAlarmTread( Double alarmTread ) {
        this.alarmTread = alarmTread;
    }

    public Double getMinimalTread() {
        return minimalTread;
    }

    public void setMinimalTread( Double minimalTread ) {
        this.minimalTread = minimalTread;
    }

    public Integer getPressureTolerancePercent() {
        return pressureTolerancePercent;
    }

    public void setPressureTolerancePercent( Integer pressureTolerancePercent ) {
        this.pressureTolerancePercent = pressureTolerancePercent;
    }

    /**
     * The is prefix on a boolean getter is recognised by Jackson and bean tooling, which gives the
     * property the name requireTireDetails; the same holds for isRequireCorrectPressure.
     */
    public boolean isRequireTireDetails() {
        return requireTireDetails;
    }

    public void setRequireTireDetails( boolean requireTireDetails ) {
        this.requireTireDetails = requireTireDetails;
    }

    public boolean isRequireCorrectPressure() {
        return requireCorrectPressure;
    }

    public void setRequireCorrectPressure( boolean requireCorrectPressure ) {
        this.requireCorrectPressure = requireCorrectPressure;
    }

    /**
     * Prints minimalTread before alarmTread, which differs from the field order; unset wrapper
     * values print as null.
     */
    @Override
    public String toString() {
        return "FleetPolicyDto{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", minimalTread=" + minimalTread +
                ", alarmTread=" + alarmTread +
                ", pressureTolerancePercent=" + pressureTolerancePercent +
                ", requireTireDetails=" + requireTireDetails +
                '}';
    }
}
