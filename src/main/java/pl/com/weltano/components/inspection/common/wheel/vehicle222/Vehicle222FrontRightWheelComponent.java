package pl.com.weltano.components.inspection.common.wheel.vehicle222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle, which has two wheels; column 1 is the right one.
 */
public class Vehicle222FrontRightWheelComponent extends WheelComponent {

    public Vehicle222FrontRightWheelComponent() {
        super(1, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
