package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 0 is the left outer wheel.
 */
public class Combination24_444TrailerRearLeftOuterWheelComponent extends WheelComponent {

    public Combination24_444TrailerRearLeftOuterWheelComponent() {
        super(0, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
