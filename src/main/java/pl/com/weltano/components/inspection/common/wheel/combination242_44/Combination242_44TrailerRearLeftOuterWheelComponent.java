package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 0 is the left outer wheel.
 */
public class Combination242_44TrailerRearLeftOuterWheelComponent extends WheelComponent {

    public Combination242_44TrailerRearLeftOuterWheelComponent() {
        super(0, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
