package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer rear axle; column 3 is the right outer wheel.
 */
public class Combination24_44TrailerRearRightOuterWheelComponent extends WheelComponent {

    public Combination24_44TrailerRearRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
