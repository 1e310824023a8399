package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle, which has two wheels; column 1 is the right one.
 */
public class Combination24_222TrailerFrontRightWheelComponent extends WheelComponent {

    public Combination24_222TrailerFrontRightWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
