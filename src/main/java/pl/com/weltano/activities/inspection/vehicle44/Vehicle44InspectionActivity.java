/*
 * Prepares the screen for recording a new inspection of a vehicle with eight road-wheel positions
 * and one spare. initializeComponents takes the first InspectionHolder and finds the nine tire
 * views by id. It gives each view a new wheel component for its position and makes this activity
 * their click listener. It then clears the manager from getManager and registers every view with
 * that same inspection. getScrollView and getContentView give the base class the scroll container
 * and the layout that holds these ids.
 */
package pl.com.weltano.activities.inspection.vehicle44;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle44InspectionActivity extends GenericInspectionActivity {
	
	@Override
	protected void initializeComponents(Collection<InspectionHolder> allInspections) {
		// Only the first inspection is used for all nine views. An empty collection makes next()
		// throw NoSuchElementException. A null first element makes Assert.notNull throw
		// IllegalArgumentException.
		InspectionHolder inspection = allInspections.iterator().next();
		Assert.notNull(inspection);
		
		// Unlike the action and result screens, the wheel component is set directly on the tire
		// view here instead of being wrapped with it in a separate object.
		VehicleInspectionTireComponent vehicleInspectionFLIComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_front_left_inner);
		vehicleInspectionFLIComponent.setWheelComponent(new Vehicle44FrontLeftInnerWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionFLOComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_front_left_outer);
		vehicleInspectionFLOComponent.setWheelComponent(new Vehicle44FrontLeftOuterWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionRLIComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_rear_left_inner);
		vehicleInspectionRLIComponent.setWheelComponent(new Vehicle44RearLeftInnerWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionRLOComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_rear_left_outer);
		vehicleInspectionRLOComponent.setWheelComponent(new Vehicle44RearLeftOuterWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionRRIComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_rear_right_inner);
		vehicleInspectionRRIComponent.setWheelComponent(new Vehicle44RearRightInnerWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionRROComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_rear_right_outer);
		vehicleInspectionRROComponent.setWheelComponent(new Vehicle44RearRightOuterWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionFRIComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_front_right_inner);
		vehicleInspectionFRIComponent.setWheelComponent(new Vehicle44FrontRightInnerWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionFROComponent = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_front_right_outer);
		vehicleInspectionFROComponent.setWheelComponent(new Vehicle44FrontRightOuterWheelComponent());
		VehicleInspectionTireComponent vehicleInspectionSpareFirst = (VehicleInspectionTireComponent)findViewById(R.id.new_inspection_spare_first);
		vehicleInspectionSpareFirst.setWheelComponent(new FirstSpareTireWheelComponent());
		
		// The same activity instance becomes the listener for all nine views, so a single handler
		// receives every tire click on this screen.
		vehicleInspectionFLIComponent.setOnClickListener(this);
		vehicleInspectionFLOComponent.setOnClickListener(this);
		vehicleInspectionRLIComponent.setOnClickListener(this);
		vehicleInspectionRLOComponent.setOnClickListener(this);
		vehicleInspectionRRIComponent.setOnClickListener(this);
		vehicleInspectionRROComponent.setOnClickListener(this);
		vehicleInspectionFRIComponent.setOnClickListener(this);
		vehicleInspectionFROComponent.setOnClickListener(this);
		vehicleInspectionSpareFirst.setOnClickListener(this);

		// clear() must stay ahead of the additions below. If it were moved after them, it would
		// act on the nine views just registered.
		getManager().clear();
		getManager().addVehicleInspectionComponent(vehicleInspectionFLIComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionFLOComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionRLIComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionRLOComponent, inspection);
		// The spare is registered fifth, between the left-side and right-side wheels, while it is
		// last in the listener block above. The manager sees the order used here.
		getManager().addVehicleInspectionComponent(vehicleInspectionSpareFirst, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionRRIComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionRROComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionFRIComponent, inspection);
		getManager().addVehicleInspectionComponent(vehicleInspectionFROComponent, inspection);
	}

	/**
	 * Each call performs a fresh findViewById lookup, so it returns null if the layout has no view
	 * with this id.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView)findViewById(R.id.activity_scroll_view);
	}

	/**
	 * The layout resource returned here must contain the scroll view and all nine
	 * R.id.new_inspection_* ids.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle44_inspection;
	}
}
