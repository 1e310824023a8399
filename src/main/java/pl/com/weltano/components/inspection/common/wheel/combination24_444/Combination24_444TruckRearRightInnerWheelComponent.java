package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck rear axle; column 2 is the right inner wheel.
 */
public class Combination24_444TruckRearRightInnerWheelComponent extends WheelComponent {

    public Combination24_444TruckRearRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
