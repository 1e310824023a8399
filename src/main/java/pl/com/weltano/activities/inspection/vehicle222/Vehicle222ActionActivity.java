/*
 * Builds the tire action screen for a vehicle with three axles of two wheels each plus one spare.
 * initialize pairs each tire view found in the layout from getContentView with a new wheel
 * component for the same position, and registers the seven pairs through addActionComponent. Only
 * after all of them are registered does it make the activity the click listener of every tire
 * view. The factory methods differ only in view id and wheel type.
 */
package pl.com.weltano.activities.inspection.vehicle222;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222MiddleRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222RearRightWheelComponent;

public class Vehicle222ActionActivity extends GenericActionActivity {

	/**
	 * Registers the left side front to rear, then the right side rear to front, then the spare, so
	 * any order that addActionComponent keeps follows that walk around the vehicle. Every lookup
	 * uses an id from the layout returned by getContentView, so that layout must already be set
	 * when this runs.
	 */
	@Override
	public void initialize() {
		VehicleActionComponent front_leftComponent = createFrontLeftActionVehicleComponent();
		addActionComponent(front_leftComponent);

		VehicleActionComponent middle_leftComponent = createMiddleLeftActionVehicleComponent();
		addActionComponent(middle_leftComponent);

		VehicleActionComponent rear_leftComponent = createRearLeftActionVehicleComponent();
		addActionComponent(rear_leftComponent);

		VehicleActionComponent rear_rightComponent = createRearRightActionVehicleComponent();
		addActionComponent(rear_rightComponent);

		VehicleActionComponent middle_rightComponent = createMiddleRightActionVehicleComponent();
		addActionComponent(middle_rightComponent);

		VehicleActionComponent front_rightComponent = createFrontRightActionVehicleComponent();
		addActionComponent(front_rightComponent);

		VehicleActionComponent spare_firstComponent = createSpareFirstVehicleComponent();
		addActionComponent(spare_firstComponent);

		// Listeners are attached only once all seven pairs exist. Each goes on the view returned
		// by getActionTireComponent, and this activity handles the clicks for every tire.
		front_leftComponent.getActionTireComponent().setOnClickListener(this);
		middle_leftComponent.getActionTireComponent().setOnClickListener(this);
		rear_leftComponent.getActionTireComponent().setOnClickListener(this);
		rear_rightComponent.getActionTireComponent().setOnClickListener(this);
		middle_rightComponent.getActionTireComponent().setOnClickListener(this);
		front_rightComponent.getActionTireComponent().setOnClickListener(this);
		spare_firstComponent.getActionTireComponent().setOnClickListener(this);
	}

	/**
	 * If the layout holds a view of another type under action_front_left, the cast throws
	 * ClassCastException. The other factories follow the same pattern, each with its own id and
	 * wheel component.
	 */
	private VehicleActionComponent createFrontLeftActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left), new Vehicle222FrontLeftWheelComponent());
	}

	private VehicleActionComponent createFrontRightActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right), new Vehicle222FrontRightWheelComponent());
	}

	private VehicleActionComponent createMiddleLeftActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_left), new Vehicle222MiddleLeftWheelComponent());
	}

	private VehicleActionComponent createMiddleRightActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_right), new Vehicle222MiddleRightWheelComponent());
	}

	private VehicleActionComponent createRearLeftActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_left), new Vehicle222RearLeftWheelComponent());
	}

	private VehicleActionComponent createRearRightActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_right), new Vehicle222RearRightWheelComponent());
	}

	/**
	 * The spare gets FirstSpareTireWheelComponent from the common package instead of a vehicle222
	 * wheel type, which matches the single spare set up on the pre-inspection screen.
	 */
	private VehicleActionComponent createSpareFirstVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first), new FirstSpareTireWheelComponent());
	}


	/**
	 * This layout must define all seven action_ ids looked up above.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle222_action;
	}

}
