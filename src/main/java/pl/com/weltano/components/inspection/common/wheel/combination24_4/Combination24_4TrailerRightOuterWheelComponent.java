package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer axle; column 3 is the right outer wheel.
 */
public class Combination24_4TrailerRightOuterWheelComponent extends WheelComponent {

    public Combination24_4TrailerRightOuterWheelComponent() {
        super(3, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
