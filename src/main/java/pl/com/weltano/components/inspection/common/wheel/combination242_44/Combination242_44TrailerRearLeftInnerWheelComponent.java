package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 4 is the trailer rear axle; column 1 is the left inner wheel.
 */
public class Combination242_44TrailerRearLeftInnerWheelComponent extends WheelComponent {

    public Combination242_44TrailerRearLeftInnerWheelComponent() {
        super(1, 4);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
