/*
 * Row 1 is the middle axle, with wheels in columns 0 to 3; column 2 is the right inner one,
 * reported as the right site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle242;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle242MiddleRightInnerWheelComponent extends WheelComponent {

    public Vehicle242MiddleRightInnerWheelComponent() {
        super(2, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
