package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle; column 3 is the right outer wheel.
 */
public class Vehicle2444SecondRightOuterWheelComponent extends WheelComponent {

    public Vehicle2444SecondRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
