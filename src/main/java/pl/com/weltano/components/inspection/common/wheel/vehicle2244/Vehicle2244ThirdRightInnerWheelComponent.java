package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the third axle; column 2 is the right inner wheel.
 */
public class Vehicle2244ThirdRightInnerWheelComponent extends WheelComponent {

    public Vehicle2244ThirdRightInnerWheelComponent() {
        super(2, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
