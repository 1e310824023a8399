package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the truck front axle, which has two wheels; column 0 is the left one.
 */
public class Combination24_222TruckFrontLeftWheelComponent extends WheelComponent {

    public Combination24_222TruckFrontLeftWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
