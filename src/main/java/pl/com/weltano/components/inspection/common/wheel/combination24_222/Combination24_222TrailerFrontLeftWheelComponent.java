package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle, which has two wheels; column 0 is the left one.
 */
public class Combination24_222TrailerFrontLeftWheelComponent extends WheelComponent {

    public Combination24_222TrailerFrontLeftWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
