package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer middle axle; column 2 is the right inner wheel.
 */
public class Combination24_444TrailerMiddleRightInnerWheelComponent extends WheelComponent {

    public Combination24_444TrailerMiddleRightInnerWheelComponent() {
        super(2, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
