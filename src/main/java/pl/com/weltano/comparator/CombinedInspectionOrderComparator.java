/*
 * Orders inspections by ascending combination order, and equal orders compare as 0. A stable sort
 * such as Collections.sort therefore keeps such inspections in their existing relative order.
 */
package pl.com.weltano.comparator;

import java.util.Comparator;

import pl.com.weltano.dao.Inspection;

public class CombinedInspectionOrderComparator implements Comparator<Inspection> {

    @Override
    public int compare(Inspection lhs, Inspection rhs) {
        if (lhs.getCombinationOrder() < rhs.getCombinationOrder()) {
            return -1;
        } else if (lhs.getCombinationOrder() > rhs.getCombinationOrder()) {
            return 1;
        } else {
            return 0;
        }
    }
}
