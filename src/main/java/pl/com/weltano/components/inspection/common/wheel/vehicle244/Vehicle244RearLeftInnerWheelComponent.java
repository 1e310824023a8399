package pl.com.weltano.components.inspection.common.wheel.vehicle244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the rear axle; column 1 is the left inner wheel.
 */
public class Vehicle244RearLeftInnerWheelComponent extends WheelComponent {

    public Vehicle244RearLeftInnerWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
