/*
 * Gives WheelComponent the fixed pair (3, 1) in the constructor, and getWheelAlignment always
 * returns TireSite.RIGHT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444MiddleRightOuterWheelComponent extends WheelComponent {

    public Vehicle444MiddleRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
