package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

/**
 * Tread depth at one position across the tyre.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class TreadMeasurementDto extends MeasurementDto {

    private Integer position;

    public TreadMeasurementDto() {
    }

    public TreadMeasurementDto(Double value, Integer position) {
        super(value);
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
