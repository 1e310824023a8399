package pl.com.weltano.components.inspection.common.wheel.vehicle2444;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 2 is the right inner wheel.
 */
public class Vehicle2444RearRightInnerWheelComponent extends WheelComponent {

    public Vehicle2444RearRightInnerWheelComponent() {
        super(2, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
