package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 3 is the right outer wheel.
 */
public class Vehicle2444RearRightOuterWheelComponent extends WheelComponent {

    public Vehicle2444RearRightOuterWheelComponent() {
        super(3, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
