package pl.com.weltano.components.inspection.common.wheel.vehicle244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the middle axle; column 1 is the left inner wheel.
 */
public class Vehicle244MiddleLeftInnerWheelComponent extends WheelComponent {

    public Vehicle244MiddleLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
