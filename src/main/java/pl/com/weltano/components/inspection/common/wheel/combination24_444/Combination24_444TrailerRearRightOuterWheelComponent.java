package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 3 is the right outer wheel.
 */
public class Combination24_444TrailerRearRightOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerRearRightOuterWheelComponent() {
        super(3, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
