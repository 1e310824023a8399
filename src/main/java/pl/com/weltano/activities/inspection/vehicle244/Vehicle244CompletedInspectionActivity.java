/*
 * Shows the results of a finished inspection for the Vehicle244 layout.
 * initializeVehicleResultManager takes the first InspectionHolder from the given collection and
 * builds one VehicleInspectionResultComponent per wheel position plus the first spare. It makes
 * this activity the click listener of each tire view and registers each component with the base
 * class's result manager. Every component receives the same holder instance, so all eleven
 * positions draw on one inspection. Left-side positions and the spare use
 * VehicleInspectionResultTireComponentLeft views, while right-side positions use
 * VehicleInspectionResultTireComponentRight, and each builder casts to the class its id must have
 * in the layout.
 */
package pl.com.weltano.activities.inspection.vehicle244;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle244CompletedInspectionActivity extends GenericCompletedInspectionActivity {

	public Vehicle244CompletedInspectionActivity() {
		super();
	}

	/**
	 * Only the first element of holders is read; any further holders are ignored. An empty
	 * collection makes next() throw NoSuchElementException before the null check is reached.
	 */
	@Override
	protected void initializeVehicleResultManager(
			Collection<InspectionHolder> holders) {
		InspectionHolder inspectionHolder = holders.iterator().next();
		// Spring's Assert.notNull throws IllegalArgumentException when the first element is null,
		// which stops setup before any view is looked up.
		Assert.notNull(inspectionHolder);
		// Each position goes through the same three steps: build, attach this activity as listener
		// on the view from getTireComponent, then add to the manager. A tap on any result tire
		// therefore arrives at the listener this activity inherits.
		VehicleInspectionResultComponent frontLeftVehicleComponent = 
				createFrontLeftVehicleComponent(inspectionHolder);
		frontLeftVehicleComponent.getTireComponent().setOnClickListener(this); 
		getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftVehicleComponent);
		VehicleInspectionResultComponent middleLeftInnerVehicleComponent = 
				createMiddleLeftInnerVehicleComponent(inspectionHolder);
		middleLeftInnerVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middleLeftInnerVehicleComponent);
		VehicleInspectionResultComponent middleLeftOuterVehicleComponent = 
				createMiddleLeftOuterVehicleComponent(inspectionHolder);
		middleLeftOuterVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middleLeftOuterVehicleComponent);
		VehicleInspectionResultComponent rearLeftInnerVehicleComponent = 
				createRearLeftInnerVehicleComponent(inspectionHolder);
		rearLeftInnerVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftInnerVehicleComponent);
		VehicleInspectionResultComponent rearLeftOuterVehicleComponent = 
				createRearLeftOuterVehicleComponent(inspectionHolder);
		rearLeftOuterVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftOuterVehicleComponent);
		// After the left side, registration moves to the rear right pair and works forward. The
		// manager's sequence therefore runs left front to rear, right rear to front, then the
		// spare.
		VehicleInspectionResultComponent rearRightInnerVehicleComponent = 
				createRearRightInnerVehicleComponent(inspectionHolder);
		rearRightInnerVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rearRightInnerVehicleComponent);
		VehicleInspectionResultComponent rearRightOuterVehicleComponent = 
				createRearRightOuterVehicleComponent(inspectionHolder);
		rearRightOuterVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rearRightOuterVehicleComponent);
		VehicleInspectionResultComponent middleRightInnerVehicleComponent = 
				createMiddleRightInnerVehicleComponent(inspectionHolder);
		middleRightInnerVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middleRightInnerVehicleComponent);
		VehicleInspectionResultComponent middleRightOuterVehicleComponent = 
				createMiddleRightOuterVehicleComponent(inspectionHolder);
		middleRightOuterVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middleRightOuterVehicleComponent);
		VehicleInspectionResultComponent frontRightVehicleComponent = 
				createFrontRightVehicleComponent(inspectionHolder);
		frontRightVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(frontRightVehicleComponent);
		// The spare is added last here, after the front right wheel; the pending inspection screen
		// instead adds it between the left and right sides.
		VehicleInspectionResultComponent spareFirstVehicleComponent = createSpareFirstVehicleComponent(inspectionHolder);
		spareFirstVehicleComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstVehicleComponent);
	}

	/**
	 * Left-side builders cast to VehicleInspectionResultTireComponentLeft, and the cast throws
	 * ClassCastException if the layout declares another class for the id. A missing id yields
	 * null, which is passed to the constructor as it is.
	 */
	private VehicleInspectionResultComponent createFrontLeftVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) 
				findViewById(R.id.completed_inspection_front_left);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new Vehicle244FrontLeftWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}
	
	private VehicleInspectionResultComponent createMiddleLeftInnerVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) 
				findViewById(R.id.completed_inspection_middle_left_inner);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new Vehicle244MiddleLeftInnerWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	/**
	 * Inner and outer positions on one side share the same view class and differ only by id and
	 * wheel class. A mismatch between an id and its wheel class would therefore not be caught by
	 * any cast.
	 */
	private VehicleInspectionResultComponent createMiddleLeftOuterVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) 
				findViewById(R.id.completed_inspection_middle_left_outer);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new Vehicle244MiddleLeftOuterWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) 
				findViewById(R.id.completed_inspection_rear_left_inner);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new Vehicle244RearLeftInnerWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) 
				findViewById(R.id.completed_inspection_rear_left_outer);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new Vehicle244RearLeftOuterWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}
	
	/**
	 * Right-side builders differ from the left ones only in their ids and in casting to
	 * VehicleInspectionResultTireComponentRight. The VehicleInspectionResultComponent constructor
	 * accepts both view classes.
	 */
	private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentRight vehicleInspectionResultTireComponentRight = 
				(VehicleInspectionResultTireComponentRight) 
				findViewById(R.id.completed_inspection_rear_right_inner);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentRight, 
						new Vehicle244RearRightInnerWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentRight vehicleInspectionResultTireComponentRight = 
				(VehicleInspectionResultTireComponentRight) 
				findViewById(R.id.completed_inspection_rear_right_outer);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentRight, 
						new Vehicle244RearRightOuterWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createMiddleRightInnerVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentRight vehicleInspectionResultTireComponentRight = 
				(VehicleInspectionResultTireComponentRight) 
				findViewById(R.id.completed_inspection_middle_right_inner);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentRight, 
						new Vehicle244MiddleRightInnerWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createMiddleRightOuterVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentRight vehicleInspectionResultTireComponentRight = 
				(VehicleInspectionResultTireComponentRight) 
				findViewById(R.id.completed_inspection_middle_right_outer);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentRight, 
						new Vehicle244MiddleRightOuterWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	private VehicleInspectionResultComponent createFrontRightVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentRight vehicleInspectionResultTireComponentRight = 
				(VehicleInspectionResultTireComponentRight) 
				findViewById(R.id.completed_inspection_front_right);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentRight, 
						new Vehicle244FrontRightWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}

	/**
	 * The spare is shown with a left-hand result view, so completed_inspection_spare_first must be
	 * declared with the Left class in the layout. Its wheel object is
	 * FirstSpareTireWheelComponent, the same class the other Vehicle244 screens use for the spare.
	 */
	private VehicleInspectionResultComponent createSpareFirstVehicleComponent(
			InspectionHolder inspectionHolder) {
		VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponentLeft = 
				(VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
		VehicleInspectionResultComponent vehicleInspectionResultComponent = 
				new VehicleInspectionResultComponent(vehicleInspectionResultTireComponentLeft, 
						new FirstSpareTireWheelComponent(), inspectionHolder);
		return vehicleInspectionResultComponent;
	}
	
	/**
	 * Layout resource for this screen; each completed_inspection_* id above must exist in it, with
	 * the view class its builder casts to.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle244_completed_inspection;
	}

}
