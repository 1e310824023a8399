/*
 * Links each tire replacement cause to two Android string resources, a short label and a longer
 * description, so a screen can pick either form for the same cause. The static lookup from a bare
 * cause yields only the short form; the long form needs an entry in hand.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.TireReplacementCause;

import pl.com.weltano.prod.R;

public enum LocalizedTireReplacementCause {
    NATURAL (TireReplacementCause.NATURAL, R.string.tire_replacement_cause_natural_short, R.string.tire_replacement_cause_natural),
    MECHANICAL_DAMAGE (TireReplacementCause.MECHANICAL_DAMAGE, R.string.tire_replacement_cause_mechanical_short, R.string.tire_replacement_cause_mechanical),
    DEFECT (TireReplacementCause.DEFECT, R.string.tire_replacement_cause_defect_short, R.string.tire_replacement_cause_defect),
    OTHER (TireReplacementCause.OTHER, R.string.tire_replacement_cause_other_short, R.string.tire_replacement_cause_other);

    private int resourceId;
    /**
     * ID of the longer text for the cause, reachable only through an entry's getter, since the
     * static lookup returns the short ID.
     */
    private int longResourceId;
    private TireReplacementCause tireReplacementCause;

    LocalizedTireReplacementCause(TireReplacementCause tireReplacementCause, int resourceId, int longResourceId) {
        this.resourceId = resourceId;
        this.tireReplacementCause = tireReplacementCause;
        this.longResourceId = longResourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getLongResourceId() {
        return longResourceId;
    }

    public TireReplacementCause getTireReplacementCause() {
        return tireReplacementCause;
    }

    /**
     * Returns the short label ID of the first entry, in declaration order, whose cause equals the
     * argument; an unknown or null cause throws IllegalArgumentException.
     */
    public static int getResourceId(TireReplacementCause tireReplacementCause) {
        for (LocalizedTireReplacementCause localizedTireReplacementCause : LocalizedTireReplacementCause.values()) {
            if (localizedTireReplacementCause.getTireReplacementCause().equals(tireReplacementCause)) {
                return localizedTireReplacementCause.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire replacement cause: " + tireReplacementCause + " not found.");
    }
}
