package pl.com.weltano.components.inspection.common.wheel.vehicle44;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 2 is the right inner wheel.
 */
public class Vehicle44RearRightInnerWheelComponent extends WheelComponent {

    public Vehicle44RearRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
