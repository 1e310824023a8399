/*
 * Builds the read-only result screen for a finished inspection of a truck with trailer that has
 * ten axle wheels and two spares. initializeVehicleResultManager takes one InspectionHolder and
 * handles each wheel the same way. It pairs a tire view from the layout with a new wheel component
 * for that position and the holder, makes the activity the tire's click listener, and registers
 * the pair with the inherited result manager. Each private factory method does the lookup and
 * pairing for one position, and getContentView names the layout whose ids they look up.
 */
package pl.com.weltano.activities.inspection.combination24_4;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Supplies only the wheel layout for this vehicle. The result manager and the click listener role
 * come from GenericCompletedInspectionActivity, since this class declares neither.
 */
public class Combination24_4CompletedInspectionActivity extends GenericCompletedInspectionActivity {

	/**
	 * Only the first holder in the collection is used. An empty collection makes iterator().next()
	 * throw NoSuchElementException, and a null first element makes Assert.notNull throw
	 * IllegalArgumentException, so both fail before any view is touched. Every component built
	 * below shares this one holder.
	 */
	@Override
	protected void initializeVehicleResultManager(Collection<InspectionHolder> holders) {
		final InspectionHolder holder = holders.iterator().next();
		Assert.notNull(holder);
		// Each result's tire view gets this activity as click listener before the result is added,
		// so taps on any of the twelve tires reach the same handler.
		VehicleInspectionResultComponent result = createTruckFrontLeftVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTruckRearLeftInnerVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTruckRearLeftOuterVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		// Trailer wheels are added between the truck's left and right rear wheels. The order runs
		// down the left side from truck front to trailer, then back up the right side from trailer
		// to truck front.
		result = createTrailerLeftInnerVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTrailerLeftOuterVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTrailerRightInnerVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTrailerRightOuterVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTruckRearRightInnerVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTruckRearRightOuterVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createTruckFrontRightVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		// Both spares are added last, after all ten axle wheels.
		result = createSpareFirstVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
		
		result = createSpareSecondVehicleComponent(holder);
		result.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(result);
	}
	
	/**
	 * Each factory casts the view found by id to the Left or Right tire view type for its side. If
	 * the layout holds another view type under that id, the cast throws ClassCastException. A
	 * missing id makes findViewById return null, which is passed to the constructor as it is.
	 */
	private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left),
				new Combination24_4TruckFrontLeftWheelComponent(), holder);
	}
	
	/**
	 * Right-side positions use VehicleInspectionResultTireComponentRight, so the layout must
	 * declare that type under this id.
	 */
	private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right),
				new Combination24_4TruckFrontRightWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTruckRearLeftInnerVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_inner),
				new Combination24_4TruckRearLeftInnerWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTruckRearLeftOuterVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_outer),
				new Combination24_4TruckRearLeftOuterWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTruckRearRightInnerVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_inner),
				new Combination24_4TruckRearRightInnerWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTruckRearRightOuterVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_outer),
				new Combination24_4TruckRearRightOuterWheelComponent(), holder);
	}
	
	/**
	 * Trailer wheels follow the same pattern, each with its own trailer wheel component.
	 */
	private VehicleInspectionResultComponent createTrailerLeftInnerVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_left_inner),
				new Combination24_4TrailerLeftInnerWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTrailerLeftOuterVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_left_outer),
				new Combination24_4TrailerLeftOuterWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTrailerRightInnerVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_right_inner),
				new Combination24_4TrailerRightInnerWheelComponent(), holder);
	}
	
	private VehicleInspectionResultComponent createTrailerRightOuterVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_right_outer),
				new Combination24_4TrailerRightOuterWheelComponent(), holder);
	}
	
	/**
	 * Both spare views are cast to the Left tire view type, so the layout must use the left
	 * variant for each spare id. The common spare wheel components are used here instead of
	 * combination-specific ones.
	 */
	private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder holder) {
		final VehicleInspectionResultTireComponentLeft tireView = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
		return new VehicleInspectionResultComponent(tireView, new FirstSpareTireWheelComponent(), holder);
	}
	
	/**
	 * Same as the first spare, but with the second spare's id and wheel component.
	 */
	private VehicleInspectionResultComponent createSpareSecondVehicleComponent(InspectionHolder holder) {
		final VehicleInspectionResultTireComponentLeft tireView = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second);
		return new VehicleInspectionResultComponent(tireView, new SecondSpareTireWheelComponent(), holder);
	}

	/**
	 * Layout resource for this screen. It must contain every completed_inspection id used by the
	 * factory methods above, with the tire view type each one casts to.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_combination24_4_completed_inspection;
	}

}
