/*
 * Row 2 is the rear axle, with wheels in columns 0 to 3; column 2 is the right inner one, reported
 * as the right site.
 */
package pl.com.weltano.components.inspection.common.wheel.vehicle244;

import com.weltano.TireSite;

import pl.com.weltano.components.inspection.common.WheelComponent;

public class Vehicle244RearRightInnerWheelComponent extends WheelComponent {

    public Vehicle244RearRightInnerWheelComponent() {
        super(2, 2);
    }

    @Override
    public TireSite getWheelAlignment() {
        return TireSite.RIGHT;
    }
}
