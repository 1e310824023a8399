/*
 * Returns the tire of the first wheel on an axle whose position equals the given value, or null
 * when no wheel matches.
 */
package pl.com.weltano.utils;

import com.weltano.dto.AxleDto;
import com.weltano.dto.TireDto;
import com.weltano.dto.WheelDto;

public class AxleHelper {

    public static TireDto getTireFromAxleByPosition(AxleDto axleDto, int position) {
        for (WheelDto wheelDto : axleDto.getWheels()) {
            if (wheelDto.getPosition().equals(position)) {
                return wheelDto.getTire();
            }
        }

        return null;
    }
}
