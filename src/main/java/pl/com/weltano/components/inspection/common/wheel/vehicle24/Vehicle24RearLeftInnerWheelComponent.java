package pl.com.weltano.components.inspection.common.wheel.vehicle24;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 1 is the left inner wheel.
 */
public class Vehicle24RearLeftInnerWheelComponent extends WheelComponent {

    public Vehicle24RearLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
