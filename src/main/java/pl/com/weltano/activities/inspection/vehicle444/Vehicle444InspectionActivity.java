/*
 * Sets up the inspection screen for a vehicle with twelve wheel views, inner and outer on each
 * side at front, middle and rear positions, plus one spare-tire view. initializeComponents takes
 * the first InspectionHolder from the collection and binds each view to a wheel component for its
 * own position. It then makes the activity the click listener of all thirteen views and registers
 * each view with the manager from getManager(), clearing the manager first. Every registration
 * uses that same holder.
 */
package pl.com.weltano.activities.inspection.vehicle444;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle444InspectionActivity extends GenericInspectionActivity {

	/**
	 * Layout resource that must contain every view id looked up below; findViewById returns null
	 * for a missing id, and the next method call on that view would throw NullPointerException.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle444_inspection;
	}

	/**
	 * The cast throws ClassCastException if the view with this id is not a ScrollView, and null is
	 * returned if the id is not in the layout.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	/**
	 * Only the first element of lastInspectionHolder is used and any further holders are ignored.
	 * An empty collection makes iterator().next() throw NoSuchElementException before the null
	 * check is reached.
	 */
	@Override
	protected void initializeComponents(Collection<InspectionHolder> lastInspectionHolder) {

		InspectionHolder inspectionHolder = lastInspectionHolder.iterator().next();

		// Spring's Assert.notNull throws IllegalArgumentException when that first element is
		// itself null, which stops setup before any view is touched.
		Assert.notNull(inspectionHolder);

		// Each view is cast to VehicleInspectionTireComponent and given the wheel component for
		// its own position. Ids and wheel classes must match pairwise, e.g.
		// new_inspection_rear_left_outer with Vehicle444RearLeftOuterWheelComponent.
		VehicleInspectionTireComponent frontLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left_inner);
		frontLeftInnerTire.setWheelComponent(new Vehicle444FrontLeftInnerWheelComponent());
		VehicleInspectionTireComponent frontLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_left_outer);
		frontLeftOuterTire.setWheelComponent(new Vehicle444FrontLeftOuterWheelComponent());
		VehicleInspectionTireComponent middleLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_left_inner);
		middleLeftInnerTire.setWheelComponent(new Vehicle444MiddleLeftInnerWheelComponent());
		VehicleInspectionTireComponent middleLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_left_outer);
		middleLeftOuterTire.setWheelComponent(new Vehicle444MiddleLeftOuterWheelComponent());
		VehicleInspectionTireComponent middleRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_right_inner);
		middleRightInnerTire.setWheelComponent(new Vehicle444MiddleRightInnerWheelComponent());
		VehicleInspectionTireComponent middleRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_middle_right_outer);
		middleRightOuterTire.setWheelComponent(new Vehicle444MiddleRightOuterWheelComponent());
		VehicleInspectionTireComponent rearLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_inner);
		rearLeftInnerTire.setWheelComponent(new Vehicle444RearLeftInnerWheelComponent());
		VehicleInspectionTireComponent rearLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left_outer);
		rearLeftOuterTire.setWheelComponent(new Vehicle444RearLeftOuterWheelComponent());
		VehicleInspectionTireComponent rearRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_inner);
		rearRightInnerTire.setWheelComponent(new Vehicle444RearRightInnerWheelComponent());
		VehicleInspectionTireComponent rearRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right_outer);
		rearRightOuterTire.setWheelComponent(new Vehicle444RearRightOuterWheelComponent());
		VehicleInspectionTireComponent frontRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right_inner);
		frontRightInnerTire.setWheelComponent(new Vehicle444FrontRightInnerWheelComponent());
		VehicleInspectionTireComponent frontRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right_outer);
		frontRightOuterTire.setWheelComponent(new Vehicle444FrontRightOuterWheelComponent());
		// The spare gets the shared FirstSpareTireWheelComponent rather than a vehicle-specific
		// class.
		VehicleInspectionTireComponent spareTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spareTire.setWheelComponent(new FirstSpareTireWheelComponent());

		// All thirteen views share one listener, the activity itself, so a single onClick receives
		// clicks from every tire view.
		frontLeftInnerTire.setOnClickListener(this);
		frontLeftOuterTire.setOnClickListener(this);
		middleLeftInnerTire.setOnClickListener(this);
		middleLeftOuterTire.setOnClickListener(this);
		rearLeftInnerTire.setOnClickListener(this);
		rearLeftOuterTire.setOnClickListener(this);
		rearRightInnerTire.setOnClickListener(this);
		rearRightOuterTire.setOnClickListener(this);
		middleRightInnerTire.setOnClickListener(this);
		middleRightOuterTire.setOnClickListener(this);
		frontRightInnerTire.setOnClickListener(this);
		frontRightOuterTire.setOnClickListener(this);
		spareTire.setOnClickListener(this);

		// clear() runs once, before the thirteen adds, so the registrations below are made after
		// the manager's clear step on every call of this method.
		getManager().clear();

		// The same holder goes with every component. Registration runs down the left side from
		// front to rear, then the spare, then up the right side from rear to front, which is a
		// different order from the listener calls above.
		getManager().addVehicleInspectionComponent(frontLeftInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(frontLeftOuterTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleLeftInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleLeftOuterTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearLeftInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearLeftOuterTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(spareTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearRightInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(rearRightOuterTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleRightInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(middleRightOuterTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(frontRightInnerTire, inspectionHolder);
		getManager().addVehicleInspectionComponent(frontRightOuterTire, inspectionHolder);
	}
}
