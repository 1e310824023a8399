package pl.com.weltano.components.inspection.common.wheel.car;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle, which has two wheels; column 0 is the left one.
 */
public class CarRearLeftWheelComponent extends WheelComponent {

    public CarRearLeftWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
