package pl.com.weltano.components.inspection.common.wheel.vehicle242;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the rear axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle242RearLeftWheelComponent extends WheelComponent {

    public Vehicle242RearLeftWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
