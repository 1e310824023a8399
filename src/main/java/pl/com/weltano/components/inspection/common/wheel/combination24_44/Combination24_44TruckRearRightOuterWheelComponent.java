package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck rear axle; column 3 is the right outer wheel.
 */
public class Combination24_44TruckRearRightOuterWheelComponent extends WheelComponent {

    public Combination24_44TruckRearRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
