/*
 * Extends the measurement type with a pressure condition status and a correction record, both left
 * null by the constructors. Jackson writes a property named "class" holding the logical type name,
 * so a reader expecting the base measurement type can tell pressure readings apart. JSOG identity
 * lets one instance be referenced by id.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltano.PressureConditionStatus;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

@JsonIdentityInfo( generator = JSOGGenerator.class )
@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "class" )
public class PressureMeasurementDto extends MeasurementDto {

    private PressureConditionStatus pressureConditionStatus;
    private CorrectionPressureMeasurementDto correctionPressureMeasurement;

    public PressureMeasurementDto() {

    }

    /**
     * Only the inherited value is set; status and correction stay null.
     */
    public PressureMeasurementDto(Double value) {
        super(value);
    }

    public PressureConditionStatus getPressureConditionStatus() {
        return pressureConditionStatus;
    }

    public void setPressureConditionStatus(PressureConditionStatus pressureConditionStatus) {
        this.pressureConditionStatus = pressureConditionStatus;
    }

    public CorrectionPressureMeasurementDto getCorrectionPressureMeasurement() {
        return correctionPressureMeasurement;
    }

    public void setCorrectionPressureMeasurement(CorrectionPressureMeasurementDto correctionPressureMeasurementDto) {
        this.correctionPressureMeasurement = correctionPressureMeasurementDto;
    }
}
