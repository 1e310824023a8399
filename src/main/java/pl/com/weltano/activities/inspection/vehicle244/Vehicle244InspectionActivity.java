/*
 * Prepares the pending-inspection screen for the Vehicle244 layout. initializeComponents reads the
 * first InspectionHolder and looks up one VehicleInspectionTireComponent per wheel position plus
 * the first spare. It gives each a wheel-position object, makes this activity its click listener,
 * and then registers every view with the base class's manager together with the shared holder.
 * Unlike the action and completed screens, the views themselves go to the manager, not wrapped in
 * a separate component object.
 */
package pl.com.weltano.activities.inspection.vehicle244;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle244.Vehicle244RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle244InspectionActivity extends GenericInspectionActivity {

	public Vehicle244InspectionActivity() {
		super();
	}

	@Override
	protected void initializeComponents(Collection<InspectionHolder> holders) {
		// As on the completed screen, only the first holder is used. An empty collection throws
		// NoSuchElementException from next(), and a null first element fails the Spring assertion
		// with IllegalArgumentException.
		InspectionHolder inspectionHolder = holders.iterator().next();
		Assert.notNull(inspectionHolder);
		// Each wheel object is set before the view is registered with the manager below, so every
		// view handed over already carries its position.
		VehicleInspectionTireComponent frontLeft = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_front_left);
		frontLeft.setWheelComponent(new Vehicle244FrontLeftWheelComponent());
		VehicleInspectionTireComponent middleLeftInner = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_middle_left_inner);
		middleLeftInner.setWheelComponent(new Vehicle244MiddleLeftInnerWheelComponent());
		VehicleInspectionTireComponent middleLeftOuter = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_middle_left_outer);
		middleLeftOuter.setWheelComponent(new Vehicle244MiddleLeftOuterWheelComponent());
		VehicleInspectionTireComponent middleRightInner = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_middle_right_inner);
		middleRightInner.setWheelComponent(new Vehicle244MiddleRightInnerWheelComponent());
		VehicleInspectionTireComponent middleRightOuter = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_middle_right_outer);
		middleRightOuter.setWheelComponent(new Vehicle244MiddleRightOuterWheelComponent());
		VehicleInspectionTireComponent rearLeftInner = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_rear_left_inner);
		rearLeftInner.setWheelComponent(new Vehicle244RearLeftInnerWheelComponent());
		VehicleInspectionTireComponent rearLeftOuter = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_rear_left_outer);
		rearLeftOuter.setWheelComponent(new Vehicle244RearLeftOuterWheelComponent());
		VehicleInspectionTireComponent rearRightInner = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_rear_right_inner);
		rearRightInner.setWheelComponent(new Vehicle244RearRightInnerWheelComponent());
		VehicleInspectionTireComponent rearRightOuter = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_rear_right_outer);
		rearRightOuter.setWheelComponent(new Vehicle244RearRightOuterWheelComponent());
		VehicleInspectionTireComponent frontRight = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_front_right);
		frontRight.setWheelComponent(new Vehicle244FrontRightWheelComponent());
		VehicleInspectionTireComponent spareFirst = (VehicleInspectionTireComponent) 
				findViewById(R.id.new_inspection_spare_first);
		spareFirst.setWheelComponent(new FirstSpareTireWheelComponent());
		
		// All eleven views, the spare included, get this activity as listener. The class declares
		// no listener interface itself, so that type must come from GenericInspectionActivity.
		frontLeft.setOnClickListener(this);
		middleLeftInner.setOnClickListener(this);
		middleLeftOuter.setOnClickListener(this);
		rearLeftInner.setOnClickListener(this);
		rearLeftOuter.setOnClickListener(this);
		rearRightInner.setOnClickListener(this);
		rearRightOuter.setOnClickListener(this);
		middleRightInner.setOnClickListener(this);
		middleRightOuter.setOnClickListener(this);
		frontRight.setOnClickListener(this);
		spareFirst.setOnClickListener(this);
		
		// clear is called before any add in this method, so whatever it removes cannot include the
		// eleven views registered below.
		getManager().clear();
		getManager().addVehicleInspectionComponent(frontLeft, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleLeftInner, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleLeftOuter, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearLeftInner, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearLeftOuter, inspectionHolder);
		// The spare is inserted between the left rear pair and the right rear pair here, whereas
		// the completed screen adds it last. Any code that walks the manager's sequence sees the
		// spare at a different place on each screen.
		getManager().addVehicleInspectionComponent(spareFirst, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearRightInner, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearRightOuter, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleRightInner, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleRightOuter, inspectionHolder);
		getManager().addVehicleInspectionComponent(frontRight, inspectionHolder);
	}

	/**
	 * The view is looked up on every call, not stored; the layout must declare a ScrollView under
	 * activity_scroll_view, or the cast throws.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}
	
	/**
	 * Layout resource for this screen; it must contain every new_inspection_* id used above, or
	 * the lookups return null.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle244_inspection;
	}

}
