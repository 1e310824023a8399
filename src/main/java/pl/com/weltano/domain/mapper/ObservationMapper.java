/*
 * Converts a stored observation to ObservationDto by spreading its fields over three parts: a
 * dictionary DTO, a list of photo DTOs, and a tire reference that holds only the tire id.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.ObservationDictionaryDto;
import com.weltano.dto.ObservationDto;
import com.weltano.dto.TireDto;

import pl.com.weltano.dao.Observation;
import pl.com.weltano.dao.ObservationPhoto;

class ObservationMapper {

    private ObservationPhotoMapper observationPhotoMapper = new ObservationPhotoMapper();

    public ObservationMapper() {
    }

    ObservationDto mapObservation(Observation observation) {
        ObservationDto observationDto = new ObservationDto();
        observationDto.setDescription(observation.getDescription());
        ObservationDictionaryDto observationDictionaryDto = new ObservationDictionaryDto();
        // The observation's server id and name identify its dictionary entry, so they go on the
        // dictionary DTO rather than on the observation itself.
        observationDictionaryDto.setId(observation.getServerId());
        observationDictionaryDto.setName(observation.getName());
        observationDto.setObservationDictionary(observationDictionaryDto);

        // Each photo becomes its own DTO, added in list order.
        for (ObservationPhoto photo : observation.getObservationPhotoList()) {
            observationDto.addObservationPhotoDto(observationPhotoMapper.mapObservationPhoto(photo));
        }
        TireDto tireDto = new TireDto();
        tireDto.setId(observation.getTireId());
        observationDto.setTire(tireDto);

        return observationDto;
    }
}
