/*
 * Sets up the pending-inspection screen for a two-axle vehicle with a spare tire.
 * initializeComponents takes the first inspection holder and looks up five tire views. It pairs
 * each view with its own wheel component, sets this activity as the click listener, clears the
 * manager and registers all five against that holder. getScrollView and getContentView both refer
 * to the same layout, which must contain every id looked up here.
 */
package pl.com.weltano.activities.inspection.vehicle22;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearRightWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Class representing pending inspection specific activity for vehicle (double axle)
 * @see GenericInspectionActivity
 */
public class Vehicle22InspectionActivity extends GenericInspectionActivity {

    /**
     * Sets up the tire components, assigns OnClickListeners and
     * registers them in the manager
     *
     * @param inspectionHolders Collection of {@link InspectionHolder}
     */
    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspectionHolders) {
        // Only the first holder is read. An empty collection throws NoSuchElementException here,
        // and any extra holders are ignored.
        InspectionHolder vehicleInspectionHolder = inspectionHolders.iterator().next();
        // A null first element stops setup with Spring's IllegalArgumentException before any view
        // is bound.
        Assert.notNull(vehicleInspectionHolder);

        // The variable's type decides the view type. A wrong view class under this id gives
        // ClassCastException, and an absent id gives null, which fails when the wheel component is
        // set.
        VehicleInspectionTireComponent frontLeftComponent = findViewById(R.id.new_inspection_front_left);
        frontLeftComponent.setWheelComponent(new Vehicle22FrontLeftWheelComponent());

        VehicleInspectionTireComponent rearLeftComponent = findViewById(R.id.new_inspection_rear_left);
        rearLeftComponent.setWheelComponent(new Vehicle22RearLeftWheelComponent());

        VehicleInspectionTireComponent rearRightComponent = findViewById(R.id.new_inspection_rear_right);
        rearRightComponent.setWheelComponent(new Vehicle22RearRightWheelComponent());

        VehicleInspectionTireComponent frontRightComponent = findViewById(R.id.new_inspection_front_right);
        frontRightComponent.setWheelComponent(new Vehicle22FrontRightWheelComponent());

        VehicleInspectionTireComponent spareFirstComponent = findViewById(R.id.new_inspection_spare_first);
        spareFirstComponent.setWheelComponent(new FirstSpareTireWheelComponent());

        // The listeners are set in left-to-right order, rear tires between the front ones. Every
        // tire routes clicks to this activity.
        frontLeftComponent.setOnClickListener(this);
        rearLeftComponent.setOnClickListener(this);
        rearRightComponent.setOnClickListener(this);
        frontRightComponent.setOnClickListener(this);
        spareFirstComponent.setOnClickListener(this);

        // Placed ahead of the five adds, so whatever clear() removes never includes the components
        // registered below.
        getManager().clear();

        // The manager receives front left, rear left, spare, rear right, then front right, with
        // the spare in the middle. This order differs from the lookup order above.
        getManager().addVehicleInspectionComponent(frontLeftComponent, vehicleInspectionHolder);
        getManager().addVehicleInspectionComponent(rearLeftComponent, vehicleInspectionHolder);
        getManager().addVehicleInspectionComponent(spareFirstComponent, vehicleInspectionHolder);
        getManager().addVehicleInspectionComponent(rearRightComponent, vehicleInspectionHolder);
        getManager().addVehicleInspectionComponent(frontRightComponent, vehicleInspectionHolder);
    }

    @Override
    protected ScrollView getScrollView() {
        // The cast throws ClassCastException if the view under this id is not a ScrollView.
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    /**
     * Method that return layout resource id
     *
     * @return layout resource id
     */
    @Override
    protected int getContentView() {
        // The other methods look up their ids in this layout.
        return R.layout.activity_vehicle22_inspection;
    }
}
