/*
 * Shows the results of a finished inspection for the three-axle vehicle.
 * initializeVehicleResultManager takes the first inspection holder and builds one result component
 * per tire position, pairing a result view from the layout with a wheel component and that holder.
 * It makes the activity the click listener of each tire view and adds each component to the
 * manager from getVehicleInspectionResultManager. Left-side and right-side views are cast to
 * separate left and right result view types, and the spare uses the left type.
 */
package pl.com.weltano.activities.inspection.vehicle222;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle222CompletedInspectionActivity extends
		GenericCompletedInspectionActivity {


	/**
	 * Only the first element in the collection's iteration order is used, and any further holders
	 * are ignored. An empty collection makes next() throw NoSuchElementException. A null first
	 * element makes Assert.notNull throw IllegalArgumentException. Both happen before any view is
	 * touched.
	 */
	@Override
	protected void initializeVehicleResultManager(Collection<InspectionHolder> holders) {
		InspectionHolder holder = holders.iterator().next();
		Assert.notNull(holder);

		// Each position is created, given this activity as click listener and added to the manager
		// before the next one starts. The order is front left, middle left, rear left, rear right,
		// middle right, front right, spare, and every component receives the same holder.
		VehicleInspectionResultComponent front_leftComponent = createFrontLeftVehicleComponent(holder);
		front_leftComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(front_leftComponent);

		VehicleInspectionResultComponent middle_leftComponent = createMiddleLeftVehicleComponent(holder);
		middle_leftComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middle_leftComponent);

		VehicleInspectionResultComponent rear_leftComponent = createRearLeftVehicleComponent(holder);
		rear_leftComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rear_leftComponent);

		VehicleInspectionResultComponent rear_rightComponent = createRearRightVehicleComponent(holder);
		rear_rightComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(rear_rightComponent);

		VehicleInspectionResultComponent middle_rightComponent = createMiddleRightVehicleComponent(holder);
		middle_rightComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(middle_rightComponent);

		VehicleInspectionResultComponent front_rightComponent = createFrontRightVehicleComponent(holder);
		front_rightComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(front_rightComponent);

		VehicleInspectionResultComponent spare_firstComponent = createSpareFirstVehicleComponent(holder);
		spare_firstComponent.getTireComponent().setOnClickListener(this);
		getVehicleInspectionResultManager().addVehicleResultComponent(spare_firstComponent);
	}

	/**
	 * Left-side positions are cast to VehicleInspectionResultTireComponentLeft. The layout view
	 * behind each id must be of that type, or the cast throws ClassCastException.
	 */
	private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left), new Vehicle222FrontLeftWheelComponent(), holder);
	}

	private VehicleInspectionResultComponent createMiddleLeftVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_middle_left), new Vehicle222MiddleLeftWheelComponent(), holder);
	}

	private VehicleInspectionResultComponent createRearLeftVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left), new Vehicle222RearLeftWheelComponent(), holder);
	}

	/**
	 * Right-side positions are cast to VehicleInspectionResultTireComponentRight instead. If a
	 * left id and a right id were swapped in the layout, the cast here would throw
	 * ClassCastException.
	 */
	private VehicleInspectionResultComponent createRearRightVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right), new Vehicle222RearRightWheelComponent(), holder);
	}

	private VehicleInspectionResultComponent createMiddleRightVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_middle_right), new Vehicle222MiddleRightWheelComponent(), holder);
	}

	private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder holder) {
		return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right), new Vehicle222FrontRightWheelComponent(), holder);
	}

	/**
	 * The spare view is cast to the left-side type, so the layout must declare
	 * completed_inspection_spare_first as VehicleInspectionResultTireComponentLeft even though the
	 * spare is on neither side.
	 */
	private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder holder) {
		VehicleInspectionResultTireComponentLeft component = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
		return new VehicleInspectionResultComponent(component, new FirstSpareTireWheelComponent(), holder);
	}

	/**
	 * This layout must hold every completed_inspection_ id that the factories above look up, each
	 * with the view type its cast expects.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle222_completed_inspection;
	}

}
