package pl.com.weltano.components.inspection.common.wheel.vehicle222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle222FrontLeftWheelComponent extends WheelComponent {

    public Vehicle222FrontLeftWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
