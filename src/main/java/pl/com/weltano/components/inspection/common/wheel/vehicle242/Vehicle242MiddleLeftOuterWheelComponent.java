/*
 * Row 1 is the middle axle, with wheels in columns 0 to 3; column 0 is the left outer one,
 * reported as the left site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle242;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle242MiddleLeftOuterWheelComponent extends WheelComponent {

    public Vehicle242MiddleLeftOuterWheelComponent() {
        super(0, 1);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
