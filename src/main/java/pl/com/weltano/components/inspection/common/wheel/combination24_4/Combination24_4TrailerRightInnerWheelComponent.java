package pl.com.weltano.components.inspection.common.wheel.combination24_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the trailer axle; column 2 is the right inner wheel.
 */
public class Combination24_4TrailerRightInnerWheelComponent extends WheelComponent {

    public Combination24_4TrailerRightInnerWheelComponent() {
        super(2, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
