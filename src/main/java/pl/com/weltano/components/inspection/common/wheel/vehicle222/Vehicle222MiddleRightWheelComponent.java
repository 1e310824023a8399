package pl.com.weltano.components.inspection.common.wheel.vehicle222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the middle axle, which has two wheels; column 1 is the right one.
 */
public class Vehicle222MiddleRightWheelComponent extends WheelComponent {

    public Vehicle222MiddleRightWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
