/*
 * Pairs each tire gas type with the Android string resource ID that labels it on screen, with a
 * static lookup from a bare gas type to that ID.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.TireGasType;

import pl.com.weltano.prod.R;

public enum LocalizedTireGasType {
    AIR (TireGasType.AIR, R.string.tire_gas_type_air),
    NITROGEN (TireGasType.NITROGEN, R.string.tire_gas_type_nitrogen);

    private int resourceId;
    private TireGasType tireGasType;

    LocalizedTireGasType(TireGasType tireGasType, int resourceId) {
        this.resourceId = resourceId;
        this.tireGasType = tireGasType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public TireGasType getTireGasType() {
        return tireGasType;
    }

    /**
     * Linear scan over the two entries in declaration order; returns the first match's ID, and
     * throws IllegalArgumentException when nothing matches, including for null.
     */
    public static int getResourceId(TireGasType type) {
        for (LocalizedTireGasType tireGasType : LocalizedTireGasType.values()) {
            if (tireGasType.getTireGasType().equals(type)) {
                return tireGasType.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire gas type: " + type + " not found.");
    }
}
