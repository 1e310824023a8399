package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle; column 3 is the right outer wheel.
 */
public class Combination24_444TrailerFrontRightOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerFrontRightOuterWheelComponent() {
        super(3, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
