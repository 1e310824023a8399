package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 1 is the left inner wheel.
 */
public class Combination24_444TrailerRearLeftInnerWheelComponent extends WheelComponent {

    public Combination24_444TrailerRearLeftInnerWheelComponent() {
        super(1, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
