package pl.com.weltano.components.inspection.common.wheel.combination24_222;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle, which has two wheels; column 1 is the right one.
 */
public class Combination24_222TrailerRearRightWheelComponent extends WheelComponent {

    public Combination24_222TrailerRearRightWheelComponent() {
        super(1, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
