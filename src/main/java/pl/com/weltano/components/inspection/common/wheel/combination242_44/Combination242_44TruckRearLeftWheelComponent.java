package pl.com.weltano.components.inspection.common.wheel.combination242_44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the truck rear axle, which has two wheels; column 0 is the left one.
 */
public class Combination242_44TruckRearLeftWheelComponent extends WheelComponent {

    public Combination242_44TruckRearLeftWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
