package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 3 is the right outer wheel.
 */
public class Combination242_44TrailerRearRightOuterWheelComponent extends WheelComponent {

    public Combination242_44TrailerRearRightOuterWheelComponent() {
        super(3, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
