/*
 * Maps every tire state to its Android string resource ID and offers fixed subsets of states for
 * install and uninstall choices. The subsets are built fresh on each call, while the full list
 * follows declaration order.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.TireState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.com.weltano.prod.R;

public enum LocalizedTireState {
    NEW (TireState.NEW, R.string.tire_state_new),
    USED (TireState.USED, R.string.tire_state_used),
    REGROOVED (TireState.REGROOVED, R.string.tire_state_regrooved),
    REMOULDED (TireState.REMOULDED, R.string.tire_state_remoulded),
    DISPOSED (TireState.DISPOSED, R.string.tire_state_disposed),
    REMOULD_REGROOVED (TireState.REMOULD_REGROOVED, R.string.tire_state_remould_regrooved),
    TO_REGROOVE (TireState.TO_REGROOVE, R.string.tire_state_to_regroove),
    TO_REMOULD (TireState.TO_REMOULD, R.string.tire_state_to_remould),
    REGROOVING (TireState.REGROOVING, R.string.tire_state_regrooving),
    REMOULDING (TireState.REMOULDING, R.string.tire_state_remoulding);

    private int resourceId;
    private TireState tireState;

    LocalizedTireState(TireState tireState, int resourceId) {
        this.resourceId = resourceId;
        this.tireState = tireState;
    }

    public int getResourceId() {
        return resourceId;
    }

    public TireState getTireState() {
        return tireState;
    }

    /**
     * Arrays.asList wraps the array from values(), which is new on each call; the list is
     * fixed-size, so add or remove throws UnsupportedOperationException.
     */
    public static List<LocalizedTireState> getAllTireStates() {
        return Arrays.asList(LocalizedTireState.values());
    }

    /**
     * Builds a new mutable list of five states in this order; DISPOSED and the TO_ and -ING states
     * are left out.
     */
    public static List<LocalizedTireState> getTireInstallAvailableStates() {
        List<LocalizedTireState> allStates = new ArrayList<>();
        allStates.add(NEW);
        allStates.add(USED);
        allStates.add(REGROOVED);
        allStates.add(REMOULDED);
        allStates.add(REMOULD_REGROOVED);

        return allStates;
    }

    /**
     * New mutable list of four states; NEW is absent, and DISPOSED appears here but not in the
     * install list.
     */
    public static List<LocalizedTireState> getTireUninstallAvailableStates() {
        List<LocalizedTireState> tireUninstallAvailableStates = new ArrayList<>();
        tireUninstallAvailableStates.add(USED);
        tireUninstallAvailableStates.add(REGROOVED);
        tireUninstallAvailableStates.add(REMOULDED);
        tireUninstallAvailableStates.add(DISPOSED);

        return tireUninstallAvailableStates;
    }

    /**
     * Returns the ID of the first entry whose state equals the argument, otherwise throws
     * IllegalArgumentException, null included.
     */
    public static int getResourceId(TireState tireState) {
        for (LocalizedTireState localizedState : LocalizedTireState.values()) {
            if (localizedState.getTireState().equals(tireState)) {
                return localizedState.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire type: " + tireState + " not found.");
    }

}
