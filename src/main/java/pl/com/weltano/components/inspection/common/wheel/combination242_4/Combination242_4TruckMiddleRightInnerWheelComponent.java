package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck middle axle; column 2 is the right inner wheel.
 */
public class Combination242_4TruckMiddleRightInnerWheelComponent extends WheelComponent {

    public Combination242_4TruckMiddleRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
