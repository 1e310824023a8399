package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the second axle; column 2 is the right inner wheel.
 */
public class Vehicle2444SecondRightInnerWheelComponent extends WheelComponent {

    public Vehicle2444SecondRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
