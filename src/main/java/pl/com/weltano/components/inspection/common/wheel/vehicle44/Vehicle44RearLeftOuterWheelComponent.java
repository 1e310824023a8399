package pl.com.weltano.components.inspection.common.wheel.vehicle44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 0 is the left outer wheel.
 */
public class Vehicle44RearLeftOuterWheelComponent extends WheelComponent {

    public Vehicle44RearLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
