package pl.com.weltano.components.inspection.common.wheel.vehicle242;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the middle axle; column 1 is the left inner wheel.
 */
public class Vehicle242MiddleLeftInnerWheelComponent extends WheelComponent {

    public Vehicle242MiddleLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
