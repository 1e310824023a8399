/*
 * Wraps a stored measurement correction in a CorrectionPressureMeasurementDto, copying only its
 * value into the corrected value; MeasurementMapper calls it for pressure readings.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.CorrectionPressureMeasurementDto;

import pl.com.weltano.dao.MeasurementCorrection;

public class CorrectionMeasurementMapper {

    CorrectionPressureMeasurementDto mapCorrectionMeasurement(MeasurementCorrection measurementCorrection) {
        CorrectionPressureMeasurementDto dto = new CorrectionPressureMeasurementDto();
        dto.setCorrectedValue(measurementCorrection.getValue());
        return dto;
    }
}
