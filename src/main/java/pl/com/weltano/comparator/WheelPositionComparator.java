/*
 * Orders wheel DTOs by ascending numeric position, lowest first, with equal positions comparing as
 * 0.
 */
package pl.com.weltano.comparator;

import com.weltano.dto.WheelDto;

import java.util.Comparator;

public class WheelPositionComparator implements Comparator<WheelDto> {

    @Override
    public int compare(WheelDto lhs, WheelDto rhs) {
        if (lhs.getPosition() < rhs.getPosition()) {
            return -1;
        } else if (lhs.getPosition() > rhs.getPosition()) {
            return 1;
        } else {
            return 0;
        }
    }
}
