package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer front axle; column 1 is the left inner wheel.
 */
public class Combination24_44TrailerFrontLeftInnerWheelComponent extends WheelComponent {

    public Combination24_44TrailerFrontLeftInnerWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
