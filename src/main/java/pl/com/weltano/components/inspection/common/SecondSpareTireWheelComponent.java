/*
 * Wheel component for the second spare tire position, with no coordinates.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.enumeration.SpareTirePosition;

public class SecondSpareTireWheelComponent extends WheelComponent {

    public SecondSpareTireWheelComponent() {
        super(SpareTirePosition.SECOND);
    }

}
