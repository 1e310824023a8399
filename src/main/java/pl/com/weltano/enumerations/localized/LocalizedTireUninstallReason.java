/*
 * Links each tire uninstall reason to a short label and a longer description, both Android string
 * resource IDs, and maps a bare reason back to its short label.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.TireUninstallReason;

import pl.com.weltano.prod.R;

public enum LocalizedTireUninstallReason {
    TO_STOCK (TireUninstallReason.TO_STOCK,R.string.tire_uninstall_reason_stock_short, R.string.tire_uninstall_reason_stock),
    TO_REGROOVE (TireUninstallReason.TO_REGROOVE, R.string.tire_uninstall_reason_to_regroove_short, R.string.tire_uninstall_reason_to_regroove),
    TO_REMOULD (TireUninstallReason.TO_REMOULD, R.string.tire_uninstall_reason_to_remould_short, R.string.tire_uninstall_reason_to_remould),
    TO_DISPOSAL (TireUninstallReason.TO_DISPOSAL, R.string.tire_uninstall_reason_disposal_short, R.string.tire_uninstall_reason_disposal);

    private int resourceId;
    /**
     * ID of the longer text; the static lookup never returns it, so callers needing it must hold
     * an entry.
     */
    private int longResourceId;
    private TireUninstallReason tireUninstallReason;

    LocalizedTireUninstallReason(TireUninstallReason tireUninstallReason, int resourceId, int longResourceId) {
        this.resourceId = resourceId;
        this.tireUninstallReason = tireUninstallReason;
        this.longResourceId = longResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getLongResourceId() {
        return longResourceId;
    }

    public TireUninstallReason getTireUninstallReason() {
        return tireUninstallReason;
    }

    /**
     * Scans the four entries in declaration order and returns the short label ID of the first
     * whose reason equals the argument; an unmatched or null reason throws
     * IllegalArgumentException.
     */
    public static int getResourceId(TireUninstallReason tireUninstallReason) {
        for (LocalizedTireUninstallReason localizedTireUninstallReason : LocalizedTireUninstallReason.values()) {
            if (localizedTireUninstallReason.getTireUninstallReason().equals(tireUninstallReason)) {
                return localizedTireUninstallReason.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire uninstall reason: " + tireUninstallReason + " not found.");
    }
}
