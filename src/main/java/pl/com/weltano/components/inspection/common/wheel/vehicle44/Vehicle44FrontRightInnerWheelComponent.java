package pl.com.weltano.components.inspection.common.wheel.vehicle44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle; column 2 is the right inner wheel.
 */
public class Vehicle44FrontRightInnerWheelComponent extends WheelComponent {

    public Vehicle44FrontRightInnerWheelComponent() {
        super(2, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
