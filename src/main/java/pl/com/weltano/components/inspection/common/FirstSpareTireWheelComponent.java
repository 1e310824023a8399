/*
 * Wheel component for the first spare tire position, with no coordinates.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.enumeration.SpareTirePosition;

public class FirstSpareTireWheelComponent extends WheelComponent {

    public FirstSpareTireWheelComponent() {
        super(SpareTirePosition.FIRST);
    }

}
