package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 0 is the front axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle2444FrontLeftWheelComponent extends WheelComponent {

    public Vehicle2444FrontLeftWheelComponent() {
        super(0, 0);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
