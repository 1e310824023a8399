package pl.com.weltano.components.inspection.common.wheel.combination24_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer rear axle; column 2 is the right inner wheel.
 */
public class Combination24_44TrailerRearRightInnerWheelComponent extends WheelComponent {

    public Combination24_44TrailerRearRightInnerWheelComponent() {
        super(2, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
