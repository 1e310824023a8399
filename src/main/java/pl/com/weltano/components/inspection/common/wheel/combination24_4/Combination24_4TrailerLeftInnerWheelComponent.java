package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer axle; column 1 is the left inner wheel.
 */
public class Combination24_4TrailerLeftInnerWheelComponent extends WheelComponent {

    public Combination24_4TrailerLeftInnerWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
