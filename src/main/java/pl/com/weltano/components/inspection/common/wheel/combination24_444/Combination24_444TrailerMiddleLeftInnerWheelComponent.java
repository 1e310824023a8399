package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer middle axle; column 1 is the left inner wheel.
 */
public class Combination24_444TrailerMiddleLeftInnerWheelComponent extends WheelComponent {

    public Combination24_444TrailerMiddleLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
