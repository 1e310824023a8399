/*
 * Sets up the entry screen for a new tire inspection of the same truck and trailer combination.
 * initializeComponents takes one InspectionHolder and sets the Lato bold typeface on the truck and
 * trailer labels. It then gives each of the twelve tire views a wheel component for its position
 * and makes the activity their click listener. Last, it rebuilds the inherited manager with all
 * twelve views bound to that holder. getScrollView and getContentView expose the scroll container
 * and layout resource to the generic base activity.
 */
package pl.com.weltano.activities.inspection.combination24_4;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

public class Combination24_4InspectionActivity extends GenericInspectionActivity {

	/**
	 * Casts the view with id activity_scroll_view, so the layout from getContentView must hold a
	 * ScrollView under that id or the cast throws ClassCastException.
	 */
	@Override
	protected ScrollView getScrollView() {
		return (ScrollView) findViewById(R.id.activity_scroll_view);
	}

	/**
	 * Initializes and pre-configures all components responsible for managing
	 * pressure-checking on each wheel
	 * 
	 * @param holders
	 */
	@Override
	protected void initializeComponents(final Collection<InspectionHolder> holders) {
		// Only the first holder is used. An empty collection throws NoSuchElementException, and a
		// null first element fails Assert.notNull with IllegalArgumentException, before either
		// label is styled.
		final InspectionHolder holder = holders.iterator().next();
		Assert.notNull(holder);
		((TextView) findViewById(R.id.new_inspection_truck_label)).setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));
		((TextView) findViewById(R.id.new_inspection_trailer_label)).setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));
		// Each tire view gets a fresh wheel component naming its position. The cast requires the
		// layout to declare VehicleInspectionTireComponent under every new_inspection id used
		// here.
		VehicleInspectionTireComponent truckFrontLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
		truckFrontLeftTire.setWheelComponent(new Combination24_4TruckFrontLeftWheelComponent());
		VehicleInspectionTireComponent truckRearLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_inner);
		truckRearLeftInnerTire.setWheelComponent(new Combination24_4TruckRearLeftInnerWheelComponent());
		VehicleInspectionTireComponent truckRearLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_outer);
		truckRearLeftOuterTire.setWheelComponent(new Combination24_4TruckRearLeftOuterWheelComponent());
		VehicleInspectionTireComponent truckRearRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_inner);
		truckRearRightInnerTire.setWheelComponent(new Combination24_4TruckRearRightInnerWheelComponent());
		VehicleInspectionTireComponent truckRearRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_outer);
		truckRearRightOuterTire.setWheelComponent(new Combination24_4TruckRearRightOuterWheelComponent());
		VehicleInspectionTireComponent trailerLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_left_inner);
		trailerLeftInnerTire.setWheelComponent(new Combination24_4TrailerLeftInnerWheelComponent());
		VehicleInspectionTireComponent trailerLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_left_outer);
		trailerLeftOuterTire.setWheelComponent(new Combination24_4TrailerLeftOuterWheelComponent());
		VehicleInspectionTireComponent trailerRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_right_inner);
		trailerRightInnerTire.setWheelComponent(new Combination24_4TrailerRightInnerWheelComponent());
		VehicleInspectionTireComponent trailerRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_right_outer);
		trailerRightOuterTire.setWheelComponent(new Combination24_4TrailerRightOuterWheelComponent());
		VehicleInspectionTireComponent truckFrontRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
		truckFrontRightTire.setWheelComponent(new Combination24_4TruckFrontRightWheelComponent());
		// The spares use the common first and second spare wheel components rather than
		// combination-specific ones.
		VehicleInspectionTireComponent spareFirstTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
		spareFirstTire.setWheelComponent(new FirstSpareTireWheelComponent());
		VehicleInspectionTireComponent spareSecondTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
		spareSecondTire.setWheelComponent(new SecondSpareTireWheelComponent());
		// Every tire, including both spares, reports taps to this activity, so the inherited class
		// must act as the click listener.
		truckFrontLeftTire.setOnClickListener(this);
		truckRearLeftInnerTire.setOnClickListener(this);
		truckRearLeftOuterTire.setOnClickListener(this);
		trailerLeftInnerTire.setOnClickListener(this);
		trailerLeftOuterTire.setOnClickListener(this);
		trailerRightInnerTire.setOnClickListener(this);
		trailerRightOuterTire.setOnClickListener(this);
		truckRearRightInnerTire.setOnClickListener(this);
		truckRearRightOuterTire.setOnClickListener(this);
		truckFrontRightTire.setOnClickListener(this);
		spareFirstTire.setOnClickListener(this);
		spareSecondTire.setOnClickListener(this);
		// Emptying the manager first keeps a repeated call from stacking a second set of
		// registrations on top of the first.
		getManager().clear();
		// Registration order differs from the listener order above. Each spare sits right after
		// its unit's left-side wheels: the first spare after truck rear left outer, the second
		// after trailer left outer. The right side is then walked from trailer back to truck
		// front, and all twelve share the same holder.
		getManager().addVehicleInspectionComponent(truckFrontLeftTire, holder);
		getManager().addVehicleInspectionComponent(truckRearLeftInnerTire, holder);
		getManager().addVehicleInspectionComponent(truckRearLeftOuterTire, holder);
		getManager().addVehicleInspectionComponent(spareFirstTire, holder);
		getManager().addVehicleInspectionComponent(trailerLeftInnerTire, holder);
		getManager().addVehicleInspectionComponent(trailerLeftOuterTire, holder);
		getManager().addVehicleInspectionComponent(spareSecondTire, holder);
		getManager().addVehicleInspectionComponent(trailerRightInnerTire, holder);
		getManager().addVehicleInspectionComponent(trailerRightOuterTire, holder);
		getManager().addVehicleInspectionComponent(truckRearRightInnerTire, holder);
		getManager().addVehicleInspectionComponent(truckRearRightOuterTire, holder);
		getManager().addVehicleInspectionComponent(truckFrontRightTire, holder);
	}

	/**
	 * Layout holding the scroll view, the two labels and the twelve tire views looked up above.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_combination24_4_inspection;
	}

}
