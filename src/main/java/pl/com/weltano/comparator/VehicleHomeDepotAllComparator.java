/*
 * Sorts vehicle inspection items for a combined list. Items with overdue days come first, most
 * overdue first. Items without an overdue value follow, ordered by days remaining to the next
 * inspection.
 */
package pl.com.weltano.comparator;

import java.util.Comparator;

import pl.com.weltano.domain.component.VehicleLastInspectionItem;

public class VehicleHomeDepotAllComparator implements Comparator<VehicleLastInspectionItem> {

    @Override
    public int compare(VehicleLastInspectionItem lhs, VehicleLastInspectionItem rhs) {
        if(lhs.getDaysAfterExpectedInspection() != null && rhs.getDaysAfterExpectedInspection() == null) {
            return -1;
        } else if (lhs.getDaysAfterExpectedInspection() == null && rhs.getDaysAfterExpectedInspection() != null) {
            return 1;
        } else if(lhs.getDaysAfterExpectedInspection() != null && rhs.getDaysAfterExpectedInspection() != null) {
            if(lhs.getDaysAfterExpectedInspection() > rhs.getDaysAfterExpectedInspection()) {
                return -1;
            } else if(lhs.getDaysAfterExpectedInspection() < rhs.getDaysAfterExpectedInspection()) {
                return 1;
            } else {
                return 0;
            }
        } else if(lhs.getDaysRemainingToNextInspection() != null && rhs.getDaysRemainingToNextInspection() == null) {
            return 1;
        } else if(lhs.getDaysRemainingToNextInspection() == null && rhs.getDaysRemainingToNextInspection() != null) {
            return -1;
        } else if(lhs.getDaysRemainingToNextInspection() != null && rhs.getDaysRemainingToNextInspection() != null) {
            // Ascending remaining days, so the nearest upcoming inspection comes first: 5 days
            // before 30. Two items lacking both values compare as 0.
            if(lhs.getDaysRemainingToNextInspection() > rhs.getDaysRemainingToNextInspection()) {
                return 1;
            } else if(lhs.getDaysRemainingToNextInspection() < rhs.getDaysRemainingToNextInspection()) {
                return -1;
            } else {
                return 0;
            }
        }
        return 0;
    }
}
