package pl.com.weltano.components.inspection.common.wheel.vehicle22;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle, which has two wheels; column 1 is the right one.
 */
public class Vehicle22RearRightWheelComponent extends WheelComponent {

    public Vehicle22RearRightWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
