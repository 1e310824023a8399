package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer axle; column 2 is the right inner wheel.
 */
public class Combination242_4TrailerRightInnerWheelComponent extends WheelComponent {

    public Combination242_4TrailerRightInnerWheelComponent() {
        super(2, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
