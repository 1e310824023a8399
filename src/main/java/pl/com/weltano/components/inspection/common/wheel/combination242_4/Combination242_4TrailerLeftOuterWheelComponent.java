package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer axle; column 0 is the left outer wheel.
 */
public class Combination242_4TrailerLeftOuterWheelComponent extends WheelComponent {

    public Combination242_4TrailerLeftOuterWheelComponent() {
        super(0, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
