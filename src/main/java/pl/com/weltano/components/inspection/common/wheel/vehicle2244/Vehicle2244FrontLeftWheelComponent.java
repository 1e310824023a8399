package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle2244FrontLeftWheelComponent extends WheelComponent {

    public Vehicle2244FrontLeftWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
