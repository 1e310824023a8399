/*
 * Maps an observation photo to its DTO: the entity's name becomes the file name and the path is
 * copied as is.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.ObservationPhotoDto;

import pl.com.weltano.dao.ObservationPhoto;

public class ObservationPhotoMapper {

    ObservationPhotoDto mapObservationPhoto(ObservationPhoto observationPhoto) {
        ObservationPhotoDto observationPhotoDto = new ObservationPhotoDto();
        observationPhotoDto.setFileName(observationPhoto.getName());
        observationPhotoDto.setPath(observationPhoto.getPath());
        return observationPhotoDto;
    }
}
