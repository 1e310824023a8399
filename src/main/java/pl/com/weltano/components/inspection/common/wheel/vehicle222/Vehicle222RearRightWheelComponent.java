package pl.com.weltano.components.inspection.common.wheel.vehicle222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the rear axle, which has two wheels; column 1 is the right one.
 */
public class Vehicle222RearRightWheelComponent extends WheelComponent {

    public Vehicle222RearRightWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
