package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle, which has two wheels; column 1 is the right one.
 */
public class Vehicle2244SecondRightWheelComponent extends WheelComponent {

    public Vehicle2244SecondRightWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
