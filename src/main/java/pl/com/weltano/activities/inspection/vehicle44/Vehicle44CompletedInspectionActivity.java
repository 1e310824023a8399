/*
 * Builds the results screen for a finished inspection of a vehicle with eight road-wheel positions
 * and one spare. initializeVehicleResultManager takes the first InspectionHolder from the
 * collection and, for each position, looks up a result tire view by id and wraps it, a new wheel
 * component and that inspection in a VehicleInspectionResultComponent. It makes this activity the
 * click listener of that wrapper's tire component and adds the wrapper to the manager returned by
 * getVehicleInspectionResultManager. Left-side positions and the spare use the Left result view
 * type, and right-side positions use the Right type, so the layout must declare matching view
 * classes under each id.
 */
package pl.com.weltano.activities.inspection.vehicle44;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle44CompletedInspectionActivity extends GenericCompletedInspectionActivity {

	@Override
	protected void initializeVehicleResultManager(Collection<InspectionHolder> allInspections) {
		// Only the first element is used, and every position reads from that one holder. For
		// example, a collection of two holders yields nine components that all wrap the first one,
		// and the second is ignored. On an empty collection, next() throws NoSuchElementException
		// before the assertion runs. If the first element is null, Assert.notNull throws
		// IllegalArgumentException.
		InspectionHolder inspection = allInspections.iterator().next();
		Assert.notNull(inspection);

		// One variable is reused for all nine components. Each value is wired and added to the
		// manager before the variable is overwritten, so every component reaches the manager. They
		// are added in this order: front-left inner and outer, rear-left inner and outer,
		// rear-right inner and outer, front-right inner and outer, then the spare.
		VehicleInspectionResultComponent vehicleInspectionResultComponent = createFrontLeftInnerVehicleComponent(inspection);
		// The listener goes on the tire component taken from the wrapper, not on the view looked
		// up in the factory method.
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createFrontLeftOuterVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createRearLeftInnerVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createRearLeftOuterVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createRearRightInnerVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createRearRightOuterVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createFrontRightInnerVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createFrontRightOuterVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);

		vehicleInspectionResultComponent = createSpareFirstVehicleComponent(inspection);
		vehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultComponent);
	}

	/**
	 * Left-side views are cast to VehicleInspectionResultTireComponentLeft. If the layout declares
	 * another class under this id, the cast throws ClassCastException. A null from a missing id is
	 * passed on unchanged into the result component.
	 */
	private VehicleInspectionResultComponent createFrontLeftInnerVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft)this.findViewById(R.id.completed_inspection_front_left_inner);
		// Each call creates a new wheel instance, so no two result components share a wheel
		// component.
		Vehicle44FrontLeftInnerWheelComponent wheel = new Vehicle44FrontLeftInnerWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createFrontLeftOuterVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft)this.findViewById(R.id.completed_inspection_front_left_outer);
		Vehicle44FrontLeftOuterWheelComponent wheel = new Vehicle44FrontLeftOuterWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft)this.findViewById(R.id.completed_inspection_rear_left_inner);
		Vehicle44RearLeftInnerWheelComponent wheel = new Vehicle44RearLeftInnerWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft)this.findViewById(R.id.completed_inspection_rear_left_outer);
		Vehicle44RearLeftOuterWheelComponent wheel = new Vehicle44RearLeftOuterWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	/**
	 * From here the right-side positions cast to VehicleInspectionResultTireComponentRight
	 * instead. Moving a position to the other side therefore means changing both the cast here and
	 * the view class in the layout.
	 */
	private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentRight tire = (VehicleInspectionResultTireComponentRight)this.findViewById(R.id.completed_inspection_rear_right_inner);
		Vehicle44RearRightInnerWheelComponent wheel = new Vehicle44RearRightInnerWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentRight tire = (VehicleInspectionResultTireComponentRight)this.findViewById(R.id.completed_inspection_rear_right_outer);
		Vehicle44RearRightOuterWheelComponent wheel = new Vehicle44RearRightOuterWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createFrontRightInnerVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentRight tire = (VehicleInspectionResultTireComponentRight)this.findViewById(R.id.completed_inspection_front_right_inner);
		Vehicle44FrontRightInnerWheelComponent wheel = new Vehicle44FrontRightInnerWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	private VehicleInspectionResultComponent createFrontRightOuterVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentRight tire = (VehicleInspectionResultTireComponentRight)this.findViewById(R.id.completed_inspection_front_right_outer);
		Vehicle44FrontRightOuterWheelComponent wheel = new Vehicle44FrontRightOuterWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}
	
	/**
	 * The spare is cast to the Left result type, like the left-side wheels, and uses the common
	 * FirstSpareTireWheelComponent.
	 */
	private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspection) {
		VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft)this.findViewById(R.id.completed_inspection_spare_first);
		FirstSpareTireWheelComponent wheel = new FirstSpareTireWheelComponent();
		return new VehicleInspectionResultComponent(tire, wheel, inspection);
	}

	/**
	 * The layout resource returned here must contain every R.id.completed_inspection_* id that the
	 * factory methods look up.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle44_completed_inspection;
	}
}
