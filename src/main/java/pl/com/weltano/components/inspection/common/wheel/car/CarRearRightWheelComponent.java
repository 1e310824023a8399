package pl.com.weltano.components.inspection.common.wheel.car;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle, which has two wheels; column 1 is the right one.
 */
public class CarRearRightWheelComponent extends WheelComponent {

    public CarRearRightWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
