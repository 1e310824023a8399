package pl.com.weltano.components.inspection.common.wheel.vehicle2244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 3 is the rear axle; column 2 is the right inner wheel.
 */
public class Vehicle2244RearRightInnerWheelComponent extends WheelComponent {

    public Vehicle2244RearRightInnerWheelComponent() {
        super(2, 3);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
