package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle; column 2 is the right inner wheel.
 */
public class Combination24_44TrailerFrontRightInnerWheelComponent extends WheelComponent {

    public Combination24_44TrailerFrontRightInnerWheelComponent() {
        super(2, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
