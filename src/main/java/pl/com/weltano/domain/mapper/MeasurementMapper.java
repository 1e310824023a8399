/*
 * Turns one stored measurement into the matching MeasurementDto subtype and attaches a mapped
 * correction when a pressure reading has one. TireMapper calls it once for each measurement of a
 * tire.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.MeasurementDto;
import com.weltano.dto.PressureMeasurementDto;
import com.weltano.dto.TreadMeasurementDto;

import pl.com.weltano.dao.Measurement;

class MeasurementMapper {

    private CorrectionMeasurementMapper correctionMapper = new CorrectionMeasurementMapper();

    MeasurementDto mapMeasurement(Measurement measurement) {
        // A measurement without a position is a pressure measurement, otherwise a tread measurement
        if (measurement.getPosition() == null) {
            PressureMeasurementDto pressureMeasurementDto = new PressureMeasurementDto();
            pressureMeasurementDto.setValue(measurement.getValue());

            // Corrections are read only on the pressure path; a tread measurement that has a
            // correction is returned without it.
            if (measurement.getMeasurementCorrection() != null) {
                pressureMeasurementDto.setCorrectionPressureMeasurement(correctionMapper.mapCorrectionMeasurement(measurement.getMeasurementCorrection()));
            }
            return pressureMeasurementDto;
        } else {
            TreadMeasurementDto treadMeasurementDto = new TreadMeasurementDto();
            treadMeasurementDto.setValue(measurement.getValue());
            // A tread DTO carries only the value and the position.
            treadMeasurementDto.setPosition(measurement.getPosition());
            return treadMeasurementDto;
        }
    }
}
