package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer middle axle; column 0 is the left outer wheel.
 */
public class Combination24_444TrailerMiddleLeftOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerMiddleLeftOuterWheelComponent() {
        super(0, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
