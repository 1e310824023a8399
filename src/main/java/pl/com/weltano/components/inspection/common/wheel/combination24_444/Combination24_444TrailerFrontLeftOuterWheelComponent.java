package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle; column 0 is the left outer wheel.
 */
public class Combination24_444TrailerFrontLeftOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerFrontLeftOuterWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
