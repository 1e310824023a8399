package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle, which has two wheels; column 0 is the left one.
 */
public class Combination24_222TrailerRearLeftWheelComponent extends WheelComponent {

    public Combination24_222TrailerRearLeftWheelComponent() {
        super(0, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
