package pl.com.weltano.components.inspection.common.wheel.vehicle222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the middle axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle222MiddleLeftWheelComponent extends WheelComponent {

    public Vehicle222MiddleLeftWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
