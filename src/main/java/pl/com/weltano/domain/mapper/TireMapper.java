/*
 * Builds a full TireDto from a stored tire: identity and production data are copied, the details
 * dictionary is referenced by id only, and every measurement and observation is mapped through its
 * own mapper and added to the DTO's lists. WheelMapper and SpareTireMapper both use this class,
 * each through its own instance.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.MeasurementDto;
import com.weltano.dto.ObservationDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.dictionary.tire.TireDetailsDictionaryDto;
import com.weltano.enumeration.TireGasType;

import pl.com.weltano.dao.Measurement;
import pl.com.weltano.dao.Observation;
import pl.com.weltano.dao.Tire;

class TireMapper {

    private MeasurementMapper measurementMapper = new MeasurementMapper();
    private ObservationMapper observationMapper = new ObservationMapper();

    TireDto mapTire(Tire tire) {
        TireDto tireDto = new TireDto();
        if(tire.getGasType() != null) {
            tireDto.setTireGasType(TireGasType.valueOf(tire.getGasType()));
        }
        tireDto.setId(tire.getServerId());
        tireDto.setSerialNumber(tire.getSerialNumber());
        tireDto.setProductionDate(tire.getProductionDate());
        // Only the dictionary id is known here, so the dictionary DTO carries no other details; a
        // null id sets the field to null explicitly.
        if (tire.getTireDetailsDictionaryId() != null) {
            TireDetailsDictionaryDto tireDetailsDictionaryDto = new TireDetailsDictionaryDto();
            tireDetailsDictionaryDto.setId(tire.getTireDetailsDictionaryId());
            tireDto.setTireDetailsDictionaryDto(tireDetailsDictionaryDto);
        } else {
            tireDto.setTireDetailsDictionaryDto(null);
        }
        // Pressure and tread readings share this list; MeasurementMapper picks the DTO type for
        // each item.
        for (Measurement measurement : tire.getMeasurementList()) {
            MeasurementDto measurementDto = measurementMapper.mapMeasurement(measurement);
            tireDto.getMeasurements().add(measurementDto);
        }

        for (Observation observation : tire.getObservationList()) {
            ObservationDto observationDto = observationMapper.mapObservation(observation);
            tireDto.getObservations().add(observationDto);
        }
        return tireDto;
    }
}
