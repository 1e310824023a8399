package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck middle axle; column 1 is the left inner wheel.
 */
public class Combination242_4TruckMiddleLeftInnerWheelComponent extends WheelComponent {

    public Combination242_4TruckMiddleLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
