package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 3 is the right outer wheel.
 */
public class Vehicle2244RearRightOuterWheelComponent extends WheelComponent {

    public Vehicle2244RearRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
