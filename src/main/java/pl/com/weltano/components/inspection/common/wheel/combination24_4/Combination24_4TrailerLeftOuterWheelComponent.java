package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer axle; column 0 is the left outer wheel.
 */
public class Combination24_4TrailerLeftOuterWheelComponent extends WheelComponent {

    public Combination24_4TrailerLeftOuterWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
