/*
 * Builds the tire inspection screen for a truck-and-trailer combination by binding twenty tire
 * views in the layout to wheel components specific to each tire position. initializeComponents
 * looks up each view and gives it a fresh wheel component. It then makes this activity the click
 * listener of every view and registers all twenty, in a fixed walk around the vehicle, with the
 * manager against one inspection holder. The three overrides supply GenericInspectionActivity with
 * the layout id, the scrolling container and this component setup; the class keeps no fields of
 * its own.
 */
package pl.com.weltano.activities.inspection.combination24_444;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

/**
 * The truck has six tire positions (two single front wheels and four rear wheels in inner/outer
 * pairs), the trailer has twelve over three axles, and there are two spares.
 */
public class Combination24_444InspectionActivity extends GenericInspectionActivity {

	@Override
	protected ScrollView getScrollView() {
		// The cast needs activity_scroll_view to be a ScrollView in the activity's current content
		// view. A missing id gives null, and a different view type throws ClassCastException.
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	@Override
	protected void initializeComponents(Collection<InspectionHolder> collection) {
		// Only the first holder of the collection is used, and every tire below is registered
		// against it; any further holders are ignored. An empty collection makes next() throw
		// NoSuchElementException before the assertion is reached.
		InspectionHolder holder = collection.iterator().next();
		// Spring's Assert.notNull throws IllegalArgumentException when the first element is null,
		// so setup stops before any view is touched.
		Assert.notNull(holder);

		((TextView) findViewById(R.id.new_inspection_truck_label))
				.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

		((TextView) findViewById(R.id.new_inspection_trailer_label))
				.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

		// Every lookup below follows the same pattern. The id must name a
		// VehicleInspectionTireComponent in this activity's layout, or the cast throws
		// ClassCastException, and a missing id returns null, so setWheelComponent throws
		// NullPointerException.
		VehicleInspectionTireComponent truckFrontLeft = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
		// A new wheel component instance is created for each view, so no two tire views share one.
		truckFrontLeft.setWheelComponent(new Combination24_444TruckFrontLeftWheelComponent());

		VehicleInspectionTireComponent truckRearLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_inner);
		truckRearLeftInner.setWheelComponent(new Combination24_444TruckRearLeftInnerWheelComponent());

		VehicleInspectionTireComponent truckRearLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_outer);
		truckRearLeftOuter.setWheelComponent(new Combination24_444TruckRearLeftOuterWheelComponent());

		VehicleInspectionTireComponent truckRearRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_inner);
		truckRearRightInner.setWheelComponent(new Combination24_444TruckRearRightInnerWheelComponent());

		VehicleInspectionTireComponent truckRearRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_outer);
		truckRearRightOuter.setWheelComponent(new Combination24_444TruckRearRightOuterWheelComponent());

		// Trailer wheels come in inner/outer pairs on the front, middle and rear axles, and each
		// side of each axle gets its own component class, twelve in all.
		VehicleInspectionTireComponent trailerFrontLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_inner);
		trailerFrontLeftInner.setWheelComponent(new Combination24_444TrailerFrontLeftInnerWheelComponent());

		VehicleInspectionTireComponent trailerFrontLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_outer);
		trailerFrontLeftOuter.setWheelComponent(new Combination24_444TrailerFrontLeftOuterWheelComponent());

		VehicleInspectionTireComponent trailerFrontRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_inner);
		trailerFrontRightInner.setWheelComponent(new Combination24_444TrailerFrontRightInnerWheelComponent());

		VehicleInspectionTireComponent trailerFrontRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_outer);
		trailerFrontRightOuter.setWheelComponent(new Combination24_444TrailerFrontRightOuterWheelComponent());

		VehicleInspectionTireComponent trailerMiddleLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_left_inner);
		trailerMiddleLeftInner.setWheelComponent(new Combination24_444TrailerMiddleLeftInnerWheelComponent());

		VehicleInspectionTireComponent trailerMiddleLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_left_outer);
		trailerMiddleLeftOuter.setWheelComponent(new Combination24_444TrailerMiddleLeftOuterWheelComponent());

		VehicleInspectionTireComponent trailerMiddleRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_right_inner);
		trailerMiddleRightInner.setWheelComponent(new Combination24_444TrailerMiddleRightInnerWheelComponent());

		VehicleInspectionTireComponent trailerMiddleRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_right_outer);
		trailerMiddleRightOuter.setWheelComponent(new Combination24_444TrailerMiddleRightOuterWheelComponent());

		VehicleInspectionTireComponent trailerRearLeftInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_inner);
		trailerRearLeftInner.setWheelComponent(new Combination24_444TrailerRearLeftInnerWheelComponent());

		VehicleInspectionTireComponent trailerRearLeftOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_outer);
		trailerRearLeftOuter.setWheelComponent(new Combination24_444TrailerRearLeftOuterWheelComponent());

		VehicleInspectionTireComponent trailerRearRightInner = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_inner);
		trailerRearRightInner.setWheelComponent(new Combination24_444TrailerRearRightInnerWheelComponent());

		VehicleInspectionTireComponent trailerRearRightOuter = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_outer);
		trailerRearRightOuter.setWheelComponent(new Combination24_444TrailerRearRightOuterWheelComponent());

		// The truck front right wheel is set up after the whole trailer, away from its left
		// partner. The order of these setup blocks is independent of the registration order
		// further down.
		VehicleInspectionTireComponent truckFrontRight = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
		truckFrontRight.setWheelComponent(new Combination24_444TruckFrontRightWheelComponent());

		// The two spares use the common FirstSpareTireWheelComponent and
		// SecondSpareTireWheelComponent rather than a Combination24_444 class.
		VehicleInspectionTireComponent spareFirst = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spareFirst.setWheelComponent(new FirstSpareTireWheelComponent());

		VehicleInspectionTireComponent spareSecond = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
		spareSecond.setWheelComponent(new SecondSpareTireWheelComponent());

		// Passing this compiles only because the activity is a View.OnClickListener, which it
		// inherits from GenericInspectionActivity since this class declares no such interface. All
		// twenty tire views, spares included, send their clicks to that one handler.
		truckFrontLeft.setOnClickListener(this);
		truckRearLeftInner.setOnClickListener(this);
		truckRearLeftOuter.setOnClickListener(this);
		trailerFrontLeftInner.setOnClickListener(this);
		trailerFrontLeftOuter.setOnClickListener(this);
		trailerFrontRightInner.setOnClickListener(this);
		trailerFrontRightOuter.setOnClickListener(this);
		trailerMiddleLeftInner.setOnClickListener(this);
		trailerMiddleLeftOuter.setOnClickListener(this);
		trailerMiddleRightInner.setOnClickListener(this);
		trailerMiddleRightOuter.setOnClickListener(this);
		trailerRearLeftInner.setOnClickListener(this);
		trailerRearLeftOuter.setOnClickListener(this);
		trailerRearRightInner.setOnClickListener(this);
		trailerRearRightOuter.setOnClickListener(this);
		truckRearRightInner.setOnClickListener(this);
		truckRearRightOuter.setOnClickListener(this);
		truckFrontRight.setOnClickListener(this);
		spareFirst.setOnClickListener(this);
		spareSecond.setOnClickListener(this);

		// clear() comes before every add so that the twenty registrations below follow it. Moving
		// it after them would run it over the registrations made here.
		getManager().clear();
		// Registration order differs from the setup order above. It runs down the truck's left
		// side, then the first spare, then the trailer's left side from front to rear, then the
		// second spare. It then comes back up the trailer's right side from rear to front and
		// along the truck's right side to the front right wheel. Keep this sequence wherever the
		// manager's order is relied on; every add passes the same holder.
		getManager().addVehicleInspectionComponent(truckFrontLeft, holder);
		getManager().addVehicleInspectionComponent(truckRearLeftInner, holder);
		getManager().addVehicleInspectionComponent(truckRearLeftOuter, holder);
		getManager().addVehicleInspectionComponent(spareFirst, holder);
		getManager().addVehicleInspectionComponent(trailerFrontLeftInner, holder);
		getManager().addVehicleInspectionComponent(trailerFrontLeftOuter, holder);
		getManager().addVehicleInspectionComponent(trailerMiddleLeftInner, holder);
		getManager().addVehicleInspectionComponent(trailerMiddleLeftOuter, holder);
		getManager().addVehicleInspectionComponent(trailerRearLeftInner, holder);
		getManager().addVehicleInspectionComponent(trailerRearLeftOuter, holder);
		getManager().addVehicleInspectionComponent(spareSecond, holder);
		getManager().addVehicleInspectionComponent(trailerRearRightInner, holder);
		getManager().addVehicleInspectionComponent(trailerRearRightOuter, holder);
		getManager().addVehicleInspectionComponent(trailerMiddleRightInner, holder);
		getManager().addVehicleInspectionComponent(trailerMiddleRightOuter, holder);
		getManager().addVehicleInspectionComponent(trailerFrontRightInner, holder);
		getManager().addVehicleInspectionComponent(trailerFrontRightOuter, holder);
		getManager().addVehicleInspectionComponent(truckRearRightInner, holder);
		getManager().addVehicleInspectionComponent(truckRearRightOuter, holder);
		getManager().addVehicleInspectionComponent(truckFrontRight, holder);
	}

	@Override
	protected int getContentView() {
		// This layout must contain every view id looked up in initializeComponents and
		// getScrollView, each of the type it is cast to.
		return R.layout.activity_combination24_444_inspection;
	}

}
