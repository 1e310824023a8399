package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck rear axle; column 1 is the left inner wheel.
 */
public class Combination24_222TruckRearLeftInnerWheelComponent extends WheelComponent {

    public Combination24_222TruckRearLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
