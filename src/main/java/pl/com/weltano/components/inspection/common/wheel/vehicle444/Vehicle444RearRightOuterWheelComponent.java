/*
 * Gives WheelComponent the fixed pair (3, 2) in the constructor, and getWheelAlignment always
 * returns TireSite.RIGHT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444RearRightOuterWheelComponent extends WheelComponent {

    public Vehicle444RearRightOuterWheelComponent() {
        super(3, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
