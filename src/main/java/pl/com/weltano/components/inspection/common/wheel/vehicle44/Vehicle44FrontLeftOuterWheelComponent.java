package pl.com.weltano.components.inspection.common.wheel.vehicle44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle; column 0 is the left outer wheel.
 */
public class Vehicle44FrontLeftOuterWheelComponent extends WheelComponent {

    public Vehicle44FrontLeftOuterWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
