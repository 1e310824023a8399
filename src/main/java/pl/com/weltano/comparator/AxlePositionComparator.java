/*
 * Orders axle DTOs by ascending numeric position, so sorting puts the lowest position first. Equal
 * positions compare as 0.
 */
package pl.com.weltano.comparator;

import com.weltano.dto.AxleDto;

import java.util.Comparator;

public class AxlePositionComparator implements Comparator<AxleDto> {

    @Override
    public int compare(AxleDto lhs, AxleDto rhs) {
        if (lhs.getPosition() < rhs.getPosition()) {
            return -1;
        } else if (lhs.getPosition() > rhs.getPosition()) {
            return 1;
        } else {
            return 0;
        }
    }
}
