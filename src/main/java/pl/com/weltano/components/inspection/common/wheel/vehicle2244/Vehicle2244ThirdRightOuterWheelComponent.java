package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the third axle; column 3 is the right outer wheel.
 */
public class Vehicle2244ThirdRightOuterWheelComponent extends WheelComponent {

    public Vehicle2244ThirdRightOuterWheelComponent() {
        super(3, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
