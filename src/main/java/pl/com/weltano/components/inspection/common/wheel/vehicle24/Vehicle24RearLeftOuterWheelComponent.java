package pl.com.weltano.components.inspection.common.wheel.vehicle24;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 0 is the left outer wheel.
 */
public class Vehicle24RearLeftOuterWheelComponent extends WheelComponent {

    public Vehicle24RearLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
