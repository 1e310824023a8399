/*
 * Sorts vehicle inspection items so that those with a days-after-expected-inspection value come
 * before those without. Among the items that have a value, the most overdue comes first.
 */
package pl.com.weltano.comparator;

import java.util.Comparator;

import pl.com.weltano.domain.component.VehicleLastInspectionItem;

public class VehicleHomeDepotAfterExpectedInspectionComparator implements Comparator<VehicleLastInspectionItem> {

    @Override
    public int compare(VehicleLastInspectionItem lhs, VehicleLastInspectionItem rhs) {
        if(lhs.getDaysAfterExpectedInspection() != null && rhs.getDaysAfterExpectedInspection() == null) {
            return -1;
        } else if (lhs.getDaysAfterExpectedInspection() == null && rhs.getDaysAfterExpectedInspection() != null) {
            return 1;
        } else if(lhs.getDaysAfterExpectedInspection() != null && rhs.getDaysAfterExpectedInspection() != null) {
            // Descending order: with 12 and 3 days, 12 sorts first. Equal values, and two items
            // that both lack a value, compare as 0.
            if(lhs.getDaysAfterExpectedInspection() > rhs.getDaysAfterExpectedInspection()) {
                return -1;
            } else if(lhs.getDaysAfterExpectedInspection() < rhs.getDaysAfterExpectedInspection()) {
                return 1;
            }
        }
        return 0;
    }
}
