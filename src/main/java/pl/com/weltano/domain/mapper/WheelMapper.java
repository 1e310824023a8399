/*
 * Maps a stored wheel to WheelDto with its X position, id and tire site, and maps the mounted tire
 * through TireMapper when there is one.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.TireSite;
import com.weltano.dto.WheelDto;

import pl.com.weltano.dao.Wheel;

class WheelMapper {

    private TireMapper tireMapper = new TireMapper();

    WheelDto mapWheel(Wheel wheel) {
        WheelDto wheelDto = new WheelDto();
        wheelDto.setPosition(wheel.getPositionX());
        wheelDto.setId(wheel.getServerId());
        // A wheel with no tire site, or no tire, leaves those DTO fields unset.
        if (wheel.getTireSite() != null) {
            wheelDto.setTireSite(TireSite.valueOf(wheel.getTireSite()));
        }
        if (wheel.getTire() != null) {
            wheelDto.setTire(tireMapper.mapTire(wheel.getTire()));
        }
        return wheelDto;
    }
}
