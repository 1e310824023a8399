package pl.com.weltano.components.inspection.common.wheel.vehicle24;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 3 is the right outer wheel.
 */
public class Vehicle24RearRightOuterWheelComponent extends WheelComponent {

    public Vehicle24RearRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
