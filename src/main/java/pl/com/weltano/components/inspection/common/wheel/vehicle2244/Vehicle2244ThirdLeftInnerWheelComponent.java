package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the third axle; column 1 is the left inner wheel.
 */
public class Vehicle2244ThirdLeftInnerWheelComponent extends WheelComponent {

    public Vehicle2244ThirdLeftInnerWheelComponent() {
        super(1, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
