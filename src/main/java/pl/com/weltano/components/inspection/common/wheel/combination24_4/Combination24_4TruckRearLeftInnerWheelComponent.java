package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck rear axle; column 1 is the left inner wheel.
 */
public class Combination24_4TruckRearLeftInnerWheelComponent extends WheelComponent {

    public Combination24_4TruckRearLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
