package pl.com.weltano.components.inspection.common.wheel.vehicle4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle; column 2 is the right inner wheel.
 */
public class Vehicle4FrontRightInnerWheelComponent extends WheelComponent {

    public Vehicle4FrontRightInnerWheelComponent() {
        super(2, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
