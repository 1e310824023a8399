package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;
import java.io.Serializable;

/**
 * A reading of a tyre. The JSON names the subclass in a "class" property, so stored readings are told
 * apart by type: pressure, or tread depth at a position.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "class")
@JsonSubTypes({
    @JsonSubTypes.Type(PressureMeasurementDto.class),
    @JsonSubTypes.Type(TreadMeasurementDto.class)
})
public abstract class MeasurementDto implements Serializable {

    private Long id;
    private Double value;

    public MeasurementDto() {
    }

    public MeasurementDto(Double value) {
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
