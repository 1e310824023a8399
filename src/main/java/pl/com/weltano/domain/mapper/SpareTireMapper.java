/*
 * Maps a stored spare tire to SpareTireDto with its id, proper pressure and position, and passes
 * the mounted tire, if there is one, to a TireMapper for full tire mapping.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.SpareTireDto;
import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.dao.SpareTire;

class SpareTireMapper {

    private TireMapper tireMapper = new TireMapper();

    SpareTireDto mapSpareTire(SpareTire spareTire) {
        SpareTireDto spareTireDto = new SpareTireDto();
        spareTireDto.setId(spareTire.getServerId());
        spareTireDto.setProperPressure(spareTire.getProperPressure());
        // A null position string leaves the position unset; otherwise the string must name a
        // constant.
        if (spareTire.getSpareTirePosition() != null) {
            spareTireDto.setSpareTirePosition(SpareTirePosition.valueOf(spareTire.getSpareTirePosition()));
        }
        if (spareTire.getTire() != null) {
            spareTireDto.setTire(tireMapper.mapTire(spareTire.getTire()));
        }
        return spareTireDto;
    }
}
