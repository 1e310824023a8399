/*
 * Prepares the screen where a new inspection of the three-axle vehicle is entered, with inner and
 * outer middle tires and one spare. initializeComponents takes the first InspectionHolder, looks
 * up nine VehicleInspectionTireComponent views and gives each a wheel component for its position.
 * It then makes this activity their click listener, clears the manager from getManager, and
 * registers every view with the shared holder. getScrollView and getContentView give the base
 * class the scroll container and the layout id.
 */
package pl.com.weltano.activities.inspection.vehicle242;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearRightWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle242InspectionActivity extends GenericInspectionActivity {
    /**
     * As on the completed screen, only the first holder is used. An empty collection throws
     * NoSuchElementException from next(), and a null first element fails Assert.notNull with
     * IllegalArgumentException, both before any view is looked up.
     */
    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspections) {
        InspectionHolder inspectionHolder = inspections.iterator().next();
        Assert.notNull(inspectionHolder);

        // Each view gets its wheel component before it is passed to the manager. A missing id
        // yields null and throws NullPointerException at setWheelComponent. A view of another
        // class throws ClassCastException at the cast.
        VehicleInspectionTireComponent frontLeftComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_front_left);
        frontLeftComponent.setWheelComponent(new Vehicle242FrontLeftWheelComponent());

        VehicleInspectionTireComponent frontRightComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_front_right);
        frontRightComponent.setWheelComponent(new Vehicle242FrontRightWheelComponent());

        VehicleInspectionTireComponent middleLeftInnerComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_middle_left_inner);
        middleLeftInnerComponent.setWheelComponent(new Vehicle242MiddleLeftInnerWheelComponent());

        VehicleInspectionTireComponent middleLeftOuterComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_middle_left_outer);
        middleLeftOuterComponent.setWheelComponent(new Vehicle242MiddleLeftOuterWheelComponent());

        VehicleInspectionTireComponent middleRightInnerComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_middle_right_inner);
        middleRightInnerComponent.setWheelComponent(new Vehicle242MiddleRightInnerWheelComponent());

        VehicleInspectionTireComponent middleRightOuterComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_middle_right_outer);
        middleRightOuterComponent.setWheelComponent(new Vehicle242MiddleRightOuterWheelComponent());

        VehicleInspectionTireComponent rearLeftComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_rear_left);
        rearLeftComponent.setWheelComponent(new Vehicle242RearLeftWheelComponent());

        VehicleInspectionTireComponent rearRightComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_rear_right);
        rearRightComponent.setWheelComponent(new Vehicle242RearRightWheelComponent());

        VehicleInspectionTireComponent spareFirstTireComponent = (VehicleInspectionTireComponent)
                findViewById(R.id.new_inspection_spare_first);
        spareFirstTireComponent.setWheelComponent(new FirstSpareTireWheelComponent());

        // Each call sets the listener on a separate view, so their order has no effect. What
        // matters is that each of the nine views appears once, so that its taps reach this
        // activity.
        frontLeftComponent.setOnClickListener(this);
        middleLeftInnerComponent.setOnClickListener(this);
        middleLeftOuterComponent.setOnClickListener(this);
        rearLeftComponent.setOnClickListener(this);
        rearRightComponent.setOnClickListener(this);
        middleRightInnerComponent.setOnClickListener(this);
        middleRightOuterComponent.setOnClickListener(this);
        frontRightComponent.setOnClickListener(this);
        spareFirstTireComponent.setOnClickListener(this);

        // clear runs before any add, so whatever it resets is reset before these nine views are
        // registered. Moving it below the adds would run it on the components just registered.
        getManager().clear();

        // Registration goes down the left side from front to rear, then the spare, then up the
        // right side from rear to front. Unlike the completed screen, the spare comes between rear
        // left and rear right rather than last.
        getManager().addVehicleInspectionComponent(frontLeftComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(middleLeftInnerComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(middleLeftOuterComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearLeftComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(spareFirstTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearRightComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(middleRightInnerComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(middleRightOuterComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(frontRightComponent, inspectionHolder);
    }

    /**
     * Looked up on every call, not cached. A view of another class under activity_scroll_view
     * fails the cast, and a missing id returns null to the caller.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle242_inspection;
    }
}
