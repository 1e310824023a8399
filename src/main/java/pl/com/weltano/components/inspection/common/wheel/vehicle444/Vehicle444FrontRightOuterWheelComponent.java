/*
 * Gives WheelComponent the fixed pair (3, 0) in the constructor, and getWheelAlignment always
 * returns TireSite.RIGHT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444FrontRightOuterWheelComponent extends WheelComponent {

    public Vehicle444FrontRightOuterWheelComponent() {
        super(3, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
