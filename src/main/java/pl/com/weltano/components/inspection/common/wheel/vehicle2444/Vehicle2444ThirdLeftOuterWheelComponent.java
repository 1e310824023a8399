package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 2 is the third axle; column 0 is the left outer wheel.
 */
public class Vehicle2444ThirdLeftOuterWheelComponent extends WheelComponent {

    public Vehicle2444ThirdLeftOuterWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
