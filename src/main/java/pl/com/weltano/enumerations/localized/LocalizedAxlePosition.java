/*
 * Pairs each axle position with the Android string resource ID used to display it, and maps a bare
 * position back to that ID through the static lookup.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.AxlePosition;

import pl.com.weltano.prod.R;

public enum LocalizedAxlePosition {
    LEAD (AxlePosition.LEAD, R.string.tire_axle_position_lead),
    DRIVE (AxlePosition.DRIVE, R.string.tire_axle_position_drive),
    TRAILER (AxlePosition.TRAILER, R.string.tire_axle_position_trailer),
    UNIVERSAL (AxlePosition.UNIVERSAL, R.string.tire_axle_position_universal);

    private int resourceId;
    private AxlePosition axlePosition;

    LocalizedAxlePosition(AxlePosition axlePosition, int resourceId) {
        this.resourceId = resourceId;
        this.axlePosition = axlePosition;
    }

    public int getResourceId() {
        return resourceId;
    }

    public AxlePosition getAxlePosition() {
        return axlePosition;
    }

    /**
     * Scans the entries in declaration order and returns the ID of the first whose position equals
     * the argument, so a duplicated position would resolve to the earlier entry; a null or
     * unmatched position falls through and throws IllegalArgumentException.
     */
    public static int getResourceId(AxlePosition position) {
        for (LocalizedAxlePosition tireAxlePosition : LocalizedAxlePosition.values()) {
            if (tireAxlePosition.getAxlePosition().equals(position)) {
                return tireAxlePosition.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire gas type: " + position + " not found.");
    }
}
