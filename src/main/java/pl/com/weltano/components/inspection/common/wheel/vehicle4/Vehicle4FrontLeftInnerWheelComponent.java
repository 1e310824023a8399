package pl.com.weltano.components.inspection.common.wheel.vehicle4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle; column 1 is the left inner wheel.
 */
public class Vehicle4FrontLeftInnerWheelComponent extends WheelComponent {

    public Vehicle4FrontLeftInnerWheelComponent() {
        super(1, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
