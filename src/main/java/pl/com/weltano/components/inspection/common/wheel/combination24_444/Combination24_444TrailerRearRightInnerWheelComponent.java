package pl.com.weltano.components.inspection.common.wheel.combination24_444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 2 is the right inner wheel.
 */
public class Combination24_444TrailerRearRightInnerWheelComponent extends WheelComponent {

    public Combination24_444TrailerRearRightInnerWheelComponent() {
        super(2, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
