package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle; column 0 is the left outer wheel.
 */
public class Vehicle2444SecondLeftOuterWheelComponent extends WheelComponent {

    public Vehicle2444SecondLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
