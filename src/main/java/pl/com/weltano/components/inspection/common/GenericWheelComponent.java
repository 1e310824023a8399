/*
 * Wheel at given grid coordinates with a tire site and axle type, all passed to the base.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.TireSite;
import com.weltano.enumeration.AxleType;

public class GenericWheelComponent extends WheelComponent {

    public GenericWheelComponent(int x, int y, TireSite tireSite, AxleType axleType) {
        super(x, y, tireSite, axleType);
    }

}
