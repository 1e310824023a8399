package pl.com.weltano.components.inspection.common.wheel.car;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle, which has two wheels; column 0 is the left one.
 */
public class CarFrontLeftWheelComponent extends WheelComponent {

    public CarFrontLeftWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
