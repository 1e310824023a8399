/*
 * Holds a corrected pressure reading: its id, the corrected value and the pressure condition
 * status that goes with it, serialized by Jackson with JSOG object identity. No constructor is
 * declared, so Java supplies the public no-argument one that Jackson can use, and every field
 * starts as null.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.PressureConditionStatus;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class CorrectionPressureMeasurementDto implements Serializable {

    private Long id;
    private Double correctedValue;
    private PressureConditionStatus correctedPressureConditionStatus;

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public Double getCorrectedValue() {
        return correctedValue;
    }

    public void setCorrectedValue( Double correctedValue ) {
        this.correctedValue = correctedValue;
    }

    public PressureConditionStatus getCorrectedPressureConditionStatus() {
        return correctedPressureConditionStatus;
    }

    public void setCorrectedPressureConditionStatus( PressureConditionStatus correctedPressureConditionStatus ) {
        this.correctedPressureConditionStatus = correctedPressureConditionStatus;
    }
}
