package pl.com.weltano.components.inspection.common.wheel.combination242_4;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the trailer axle; column 1 is the left inner wheel.
 */
public class Combination242_4TrailerLeftInnerWheelComponent extends WheelComponent {

    public Combination242_4TrailerLeftInnerWheelComponent() {
        super(1, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
