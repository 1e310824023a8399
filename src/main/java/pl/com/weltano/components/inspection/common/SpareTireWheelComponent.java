/*
 * Wheel component for a spare tire at the given position, without coordinates.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.enumeration.SpareTirePosition;

public class SpareTireWheelComponent extends WheelComponent {

    public SpareTireWheelComponent(SpareTirePosition spareTirePosition) {
        super(spareTirePosition);
    }

}
