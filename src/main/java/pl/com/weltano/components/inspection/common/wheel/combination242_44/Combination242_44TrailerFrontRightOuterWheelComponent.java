package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer front axle; column 3 is the right outer wheel.
 */
public class Combination242_44TrailerFrontRightOuterWheelComponent extends WheelComponent {

    public Combination242_44TrailerFrontRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
