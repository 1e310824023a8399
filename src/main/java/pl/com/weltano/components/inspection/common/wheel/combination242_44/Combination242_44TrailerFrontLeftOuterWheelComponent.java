package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer front axle; column 0 is the left outer wheel.
 */
public class Combination242_44TrailerFrontLeftOuterWheelComponent extends WheelComponent {

    public Combination242_44TrailerFrontLeftOuterWheelComponent() {
        super(0, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
