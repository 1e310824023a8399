package pl.com.weltano.components.inspection.common.wheel.vehicle44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle; column 3 is the right outer wheel.
 */
public class Vehicle44FrontRightOuterWheelComponent extends WheelComponent {

    public Vehicle44FrontRightOuterWheelComponent() {
        super(3, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
