package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle; column 1 is the left inner wheel.
 */
public class Vehicle2444SecondLeftInnerWheelComponent extends WheelComponent {

    public Vehicle2444SecondLeftInnerWheelComponent() {
        super(1, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
