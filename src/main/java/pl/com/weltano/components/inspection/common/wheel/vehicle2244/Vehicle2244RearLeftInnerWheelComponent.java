package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 1 is the left inner wheel.
 */
public class Vehicle2244RearLeftInnerWheelComponent extends WheelComponent {

    public Vehicle2244RearLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
