package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer axle; column 3 is the right outer wheel.
 */
public class Combination242_4TrailerRightOuterWheelComponent extends WheelComponent {

    public Combination242_4TrailerRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
