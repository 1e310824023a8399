/*
 * Gives WheelComponent the fixed pair (1, 0) in the constructor, and getWheelAlignment always
 * returns TireSite.LEFT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444FrontLeftInnerWheelComponent extends WheelComponent {

    public Vehicle444FrontLeftInnerWheelComponent() {
        super(1, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
