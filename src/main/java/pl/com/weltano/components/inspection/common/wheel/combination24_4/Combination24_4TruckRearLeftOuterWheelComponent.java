package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck rear axle; column 0 is the left outer wheel.
 */
public class Combination24_4TruckRearLeftOuterWheelComponent extends WheelComponent {

    public Combination24_4TruckRearLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
