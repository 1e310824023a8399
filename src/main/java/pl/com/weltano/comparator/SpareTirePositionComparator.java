/*
 * Orders spare tire DTOs by the declaration order of their SpareTirePosition enum constants.
 * Reordering the enum's constants changes the sort order, and equal positions compare as 0.
 */
package pl.com.weltano.comparator;

import com.weltano.dto.SpareTireDto;

import java.util.Comparator;

public class SpareTirePositionComparator implements Comparator<SpareTireDto> {

    @Override
    public int compare(SpareTireDto lhs, SpareTireDto rhs) {
        if(lhs.getSpareTirePosition().ordinal() < rhs.getSpareTirePosition().ordinal()) {
            return -1;
        } else if(lhs.getSpareTirePosition().ordinal() > rhs.getSpareTirePosition().ordinal()) {
            return 1;
        } else {
            return 0;
        }
    }
}
