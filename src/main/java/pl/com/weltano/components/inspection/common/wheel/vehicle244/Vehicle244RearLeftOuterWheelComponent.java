/*
 * Row 2 is the rear axle, with wheels in columns 0 to 3; column 0 is the left outer one, reported
 * as the left site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle244RearLeftOuterWheelComponent extends WheelComponent {

    public Vehicle244RearLeftOuterWheelComponent() {
        super(0, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.LEFT;
    }
}
