package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer front axle; column 1 is the left inner wheel.
 */
public class Combination242_44TrailerFrontLeftInnerWheelComponent extends WheelComponent {

    public Combination242_44TrailerFrontLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
