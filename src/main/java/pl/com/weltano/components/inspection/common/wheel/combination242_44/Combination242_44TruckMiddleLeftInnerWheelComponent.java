package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the truck middle axle; column 1 is the left inner wheel.
 */
public class Combination242_44TruckMiddleLeftInnerWheelComponent extends WheelComponent {

    public Combination242_44TruckMiddleLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
