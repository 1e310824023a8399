/*
 * Pairs each tire season type with the Android string resource ID that labels it, plus a static
 * lookup from a bare type to that ID.
 */
package pl.com.weltano.enumerations.localized;

import com.weltano.enumeration.TireType;

import pl.com.weltano.prod.R;

public enum LocalizedTireType {
    SUMMER (TireType.SUMMER, R.string.tire_type_summer),
    WINTER (TireType.WINTER, R.string.tire_type_winter),
    ALLYEAR (TireType.ALLYEAR, R.string.tire_type_all_year);

    private TireType tireType;
    private int resourceId;

    LocalizedTireType(TireType tireType, int resourceId) {
        this.resourceId = resourceId;
        this.tireType = tireType;
    }

    public int getResourceId() {
        return resourceId;
    }

    public TireType getTireType() {
        return tireType;
    }

    /**
     * Walks the three entries in order and returns the matching entry's ID; a type with no entry,
     * or null, throws IllegalArgumentException.
     */
    public static int getResourceId(TireType tireType) {
        for (LocalizedTireType localizedType : LocalizedTireType.values()) {
            if (localizedType.getTireType().equals(tireType)) {
                return localizedType.getResourceId();
            }
        }
        throw new IllegalArgumentException("Tire type: " + tireType + " not found.");
    }
}
