package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 0 is the left outer wheel.
 */
public class Vehicle2444RearLeftOuterWheelComponent extends WheelComponent {

    public Vehicle2444RearLeftOuterWheelComponent() {
        super(0, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
