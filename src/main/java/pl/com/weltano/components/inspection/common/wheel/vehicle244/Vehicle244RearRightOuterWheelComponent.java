/*
 * Row 2 is the rear axle, with wheels in columns 0 to 3; column 3 is the right outer one, reported
 * as the right site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle244RearRightOuterWheelComponent extends WheelComponent {

    public Vehicle244RearRightOuterWheelComponent() {
        super(3, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
