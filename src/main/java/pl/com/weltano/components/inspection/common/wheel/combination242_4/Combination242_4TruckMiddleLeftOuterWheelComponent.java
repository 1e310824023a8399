package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck middle axle; column 0 is the left outer wheel.
 */
public class Combination242_4TruckMiddleLeftOuterWheelComponent extends WheelComponent {

    public Combination242_4TruckMiddleLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
