package pl.com.weltano.components.inspection.common.wheel.vehicle24;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

/**
 * Row 1 is the rear axle; column 2 is the right inner wheel.
 */
public class Vehicle24RearRightInnerWheelComponent extends WheelComponent {

    public Vehicle24RearRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
