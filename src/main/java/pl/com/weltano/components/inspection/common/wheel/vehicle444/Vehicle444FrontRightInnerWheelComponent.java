/*
 * Gives WheelComponent the fixed pair (2, 0) in the constructor, and getWheelAlignment always
 * returns TireSite.RIGHT, so every instance describes the same wheel.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle444FrontRightInnerWheelComponent extends WheelComponent {

    public Vehicle444FrontRightInnerWheelComponent() {
        super(2, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
