package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle, which has two wheels; column 0 is the left one.
 */
public class Vehicle2244SecondLeftWheelComponent extends WheelComponent {

    public Vehicle2244SecondLeftWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
