package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 1 is the left inner wheel.
 */
public class Vehicle2444RearLeftInnerWheelComponent extends WheelComponent {

    public Vehicle2444RearLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
