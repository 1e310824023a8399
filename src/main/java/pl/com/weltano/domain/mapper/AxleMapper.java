/*
 * Converts a stored axle into its DTO: the axle's own fields are copied, then each wheel is mapped
 * through a WheelMapper, which in turn maps the wheel's tire.
 */
package pl.com.weltano.domain.mapper;

import com.weltano.dto.AxleDto;
import com.weltano.dto.WheelDto;
import com.weltano.enumeration.AxlePositionType;
import com.weltano.enumeration.AxleType;

import pl.com.weltano.dao.Axle;
import pl.com.weltano.dao.Wheel;

class AxleMapper {

    /**
     * Created together with the mapper; setWheelMapper replaces it, and every later mapAxle call
     * uses the replacement.
     */
    private WheelMapper wheelMapper = new WheelMapper();

    public void setWheelMapper(WheelMapper wheelMapper) {
        this.wheelMapper = wheelMapper;
    }

    AxleDto mapAxle(Axle axle) {
        AxleDto axleDto = new AxleDto();
        axleDto.setId(axle.getServerId());
        axleDto.setPosition(axle.getPositionY());
        axleDto.setProperPressure(axle.getProperPressure());
        // A null type string leaves the DTO field unset; a non-null string is turned into the enum
        // constant of that name.
        if (axle.getAxleType() != null) {
            axleDto.setAxleType(AxleType.valueOf(axle.getAxleType()));
        }
        if (axle.getAxlePositionType() != null) {
            axleDto.setAxlePositionType(AxlePositionType.valueOf(axle.getAxlePositionType()));
        }
        for (Wheel wheel : axle.getWheelList()) {
            WheelDto wheelDto = wheelMapper.mapWheel(wheel);
            axleDto.getWheels().add(wheelDto);
        }
        return axleDto;
    }
}
