/*
 * Process-wide singleton holding an ordered list of InspectionHolder objects for the inspection
 * under way: the first added is the primary vehicle, the second the secondary one. Callers add
 * holders, read them by position or as the whole list, and clear the list between inspections; the
 * list is a plain LinkedList with no locking.
 */
package pl.com.weltano.utils;

import com.weltano.dto.AxleDto;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class InspectionManager {

    private static final int PRIMARY_HOLDER_INDEX = 0;
    private static final int SECONDARY_HOLDER_INDEX = 1;

    private static final InspectionManager ourInstance = new InspectionManager();

    /**
     * Insertion order decides roles: index 0 is primary, index 1 secondary.
     */
    private List<InspectionHolder> inspectionHolders = new LinkedList<>();

    public static InspectionManager getInstance() {
        return ourInstance;
    }

    private InspectionManager() {
    }

    public void addInspectionHolder(InspectionHolder holder) {
        this.inspectionHolders.add(holder);
    }

    public InspectionHolder getPrimaryInspectionHolder() {

        if (!inspectionHolders.isEmpty()) {
            return inspectionHolders.get(PRIMARY_HOLDER_INDEX);
        }

        return null;
    }

    public InspectionHolder getSecondaryInspectionHolder() {

        // Null until at least two holders have been added.
        if (inspectionHolders.isEmpty() || inspectionHolders.size() < 2) {
            return null;
        }

        return inspectionHolders.get(SECONDARY_HOLDER_INDEX);
    }

    public void clearInspectionManager() {
        this.inspectionHolders.clear();
    }

    public boolean isSingleVehicleMode() {
        // False for an empty manager as well as for two or more holders.
        return inspectionHolders.size() == 1;
    }

    private Collection<InspectionHolder> getNotPrimaryInspectionHolders() {

        if (inspectionHolders.size() < 2) {
            return new LinkedList<InspectionHolder>();
        }

        // A view backed by the list, not a copy, so it reflects later changes.
        return inspectionHolders.subList(1, inspectionHolders.size());
    }

    public Collection<InspectionHolder> getInspectionHolders() {
        // Returns the live list, so changes made by callers alter the manager's state.
        return inspectionHolders;
    }

    /**
     * Sums wheels on every axle plus spare tires over all holders; for example axles of 2 and 4
     * wheels with one spare give 7.
     */
    public int countWheels() {
        int wheels = 0;

        for(InspectionHolder inspectionHolder: inspectionHolders) {
            for(AxleDto axle: inspectionHolder.getAxles()) {
                wheels += axle.getWheels().size();
            }
            wheels += inspectionHolder.getSpareTires().size();
        }

        return wheels;
    }
}
