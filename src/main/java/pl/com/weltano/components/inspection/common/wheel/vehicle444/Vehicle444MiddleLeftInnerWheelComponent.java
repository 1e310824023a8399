/*
 * Gives WheelComponent the fixed pair (1, 1) in the constructor, and getWheelAlignment always
 * returns TireSite.LEFT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444MiddleLeftInnerWheelComponent extends WheelComponent {

    public Vehicle444MiddleLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
