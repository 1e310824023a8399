package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer rear axle; column 1 is the left inner wheel.
 */
public class Combination24_44TrailerRearLeftInnerWheelComponent extends WheelComponent {

    public Combination24_44TrailerRearLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
