package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck middle axle; column 3 is the right outer wheel.
 */
public class Combination242_44TruckMiddleRightOuterWheelComponent extends WheelComponent {

    public Combination242_44TruckMiddleRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
