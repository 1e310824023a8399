/*
 * Row 1 is the middle axle, with wheels in columns 0 to 3; column 3 is the right outer one,
 * reported as the right site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle242;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle242MiddleRightOuterWheelComponent extends WheelComponent {

    public Vehicle242MiddleRightOuterWheelComponent() {
        super(3, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
