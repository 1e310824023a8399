/*
 * Prepares the pending-inspection screen for six wheel positions and one spare.
 * initializeComponents looks up seven VehicleInspectionTireComponent views, gives each a new
 * position-specific wheel component and makes the activity their click listener. It then calls
 * clear on the inherited manager and registers every view with the first inspection holder.
 * getScrollView and getContentView give the base class the scroll container and the layout, which
 * must contain every id used here.
 */
package pl.com.weltano.activities.inspection.vehicle24;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle24InspectionActivity extends GenericInspectionActivity {

    /**
     * An empty collection makes iterator().next() throw NoSuchElementException, and a null first
     * element fails Spring's Assert.notNull with IllegalArgumentException. Only that first holder
     * is passed to the manager.
     */
    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspectionHolders) {
        InspectionHolder inspectionHolder = inspectionHolders.iterator().next();

        Assert.notNull(inspectionHolder);

        VehicleInspectionTireComponent frontLeftComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left);
        frontLeftComponent.setWheelComponent(new Vehicle24FrontLeftWheelComponent());

        VehicleInspectionTireComponent rearLeftInnerComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_inner);
        rearLeftInnerComponent.setWheelComponent(new Vehicle24RearLeftInnerWheelComponent());

        VehicleInspectionTireComponent rearLeftOuterComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_outer);
        rearLeftOuterComponent.setWheelComponent(new Vehicle24RearLeftOuterWheelComponent());

        VehicleInspectionTireComponent rearRightInnerComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_inner);
        rearRightInnerComponent.setWheelComponent(new Vehicle24RearRightInnerWheelComponent());

        VehicleInspectionTireComponent rearRightOuterComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_outer);
        rearRightOuterComponent.setWheelComponent(new Vehicle24RearRightOuterWheelComponent());

        VehicleInspectionTireComponent frontRightComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right);
        frontRightComponent.setWheelComponent(new Vehicle24FrontRightWheelComponent());

        VehicleInspectionTireComponent spareFirstComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirstComponent.setWheelComponent(new FirstSpareTireWheelComponent());

        frontLeftComponent.setOnClickListener(this);
        rearLeftInnerComponent.setOnClickListener(this);
        rearLeftOuterComponent.setOnClickListener(this);
        rearRightInnerComponent.setOnClickListener(this);
        rearRightOuterComponent.setOnClickListener(this);
        frontRightComponent.setOnClickListener(this);
        spareFirstComponent.setOnClickListener(this);

        // clear() runs before any add, so each call of this method registers its seven components
        // onto the manager's cleared state.
        getManager().clear();
        getManager().addVehicleInspectionComponent(frontLeftComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearLeftInnerComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearLeftOuterComponent, inspectionHolder);
        // Registration order differs from lookup and listener order. The spare is added fourth,
        // after the three left-side tires and before the three right-side ones.
        getManager().addVehicleInspectionComponent(spareFirstComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearRightInnerComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearRightOuterComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(frontRightComponent, inspectionHolder);
    }

    /**
     * Returns the view with id activity_scroll_view. The cast requires that view to be a
     * ScrollView.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle24_inspection;
    }
}
