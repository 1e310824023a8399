package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the truck rear axle, which has two wheels; column 1 is the right one.
 */
public class Combination242_4TruckRearRightWheelComponent extends WheelComponent {

    public Combination242_4TruckRearRightWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
