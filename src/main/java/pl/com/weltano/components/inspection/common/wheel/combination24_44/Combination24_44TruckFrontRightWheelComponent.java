package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the truck front axle, which has two wheels; column 1 is the right one.
 */
public class Combination24_44TruckFrontRightWheelComponent extends WheelComponent {

    public Combination24_44TruckFrontRightWheelComponent() {
        super(1, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
