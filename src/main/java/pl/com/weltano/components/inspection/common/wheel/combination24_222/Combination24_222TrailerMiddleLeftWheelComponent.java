package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer middle axle, which has two wheels; column 0 is the left one.
 */
public class Combination24_222TrailerMiddleLeftWheelComponent extends WheelComponent {

    public Combination24_222TrailerMiddleLeftWheelComponent() {
        super(0, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
