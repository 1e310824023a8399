/*
 * Shows the results of a finished inspection for the two-tires-per-side front axle and the spare.
 * It takes the first InspectionHolder and, for each of the five positions, builds a
 * VehicleInspectionResultComponent from a tire view, a wheel-position component and that holder.
 * It then sets the activity as the tire view's click listener and registers the component with the
 * base class's result manager, one position at a time.
 */
package pl.com.weltano.activities.inspection.vehicle4;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle4CompletedInspectionActivity extends GenericCompletedInspectionActivity {

	@Override
	protected void initializeVehicleResultManager(final Collection<InspectionHolder> inspections) {

		// An empty collection throws NoSuchElementException here, and a null first element fails
		// Spring's Assert.notNull with IllegalArgumentException.
		final InspectionHolder holder = inspections.iterator().next();
		Assert.notNull(holder);

		// Each position is built, wired for clicks and registered before the next one starts. The
		// result manager therefore receives the components in the order left inner, left outer,
		// right inner, right outer, spare.
		VehicleInspectionResultComponent frontLeftInner = createFrontLeftInnerVehicleComponent(holder);
		frontLeftInner.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftInner);

		VehicleInspectionResultComponent frontLeftOuter = createFrontLeftOuterVehicleComponent(holder);
		frontLeftOuter.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftOuter);

		VehicleInspectionResultComponent frontRightInner = createFrontRightInnerVehicleComponent(holder);
		frontRightInner.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(frontRightInner);

		VehicleInspectionResultComponent frontRightOuter = createFrontRightOuterVehicleComponent(holder);
		frontRightOuter.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(frontRightOuter);

		VehicleInspectionResultComponent spareFirst = createSpareFirstVehicleComponent(holder);
		spareFirst.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(spareFirst);
	}

	/**
	 * Left-side positions cast their views to VehicleInspectionResultTireComponentLeft. The layout
	 * must declare that class for these ids, or the cast throws ClassCastException.
	 */
	private VehicleInspectionResultComponent createFrontLeftInnerVehicleComponent(final InspectionHolder holder) {

		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left_inner),
				new Vehicle4FrontLeftInnerWheelComponent(),
				holder);
	}

	private VehicleInspectionResultComponent createFrontLeftOuterVehicleComponent(final InspectionHolder holder) {

		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left_outer),
				new Vehicle4FrontLeftOuterWheelComponent(),
				holder);
	}

	private VehicleInspectionResultComponent createFrontRightInnerVehicleComponent(final InspectionHolder holder) {

		// Right-side positions cast to VehicleInspectionResultTireComponentRight instead. Swapping
		// a left id and a right id in the layout would break these casts.
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right_inner),
				new Vehicle4FrontRightInnerWheelComponent(),
				holder);
	}

	private VehicleInspectionResultComponent createFrontRightOuterVehicleComponent(final InspectionHolder holder) {

		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right_outer),
				new Vehicle4FrontRightOuterWheelComponent(),
				holder);
	}

	private VehicleInspectionResultComponent createSpareFirstVehicleComponent(final InspectionHolder holder) {

		// The spare is also cast to the Left variant. Its view in the layout therefore has to be
		// of that class, not the Right one.
		VehicleInspectionResultTireComponentLeft inspectionResultTireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);

		return new VehicleInspectionResultComponent(inspectionResultTireComponent,
				new FirstSpareTireWheelComponent(),
				holder);
	}

	@Override
	protected int getContentView() {
		// The layout must contain all five completed_inspection_* ids used by the factory methods.
		return R.layout.activity_vehicle4_completed_inspection;
	}

}
