package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer middle axle; column 3 is the right outer wheel.
 */
public class Combination24_444TrailerMiddleRightOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerMiddleRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
