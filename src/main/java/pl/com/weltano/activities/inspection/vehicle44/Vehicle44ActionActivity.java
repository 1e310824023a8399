/*
 * Builds the action screen for a vehicle with eight road-wheel positions (front and rear, left and
 * right, inner and outer) plus one spare. For each position, initialize looks up a tire view in
 * the layout by id and pairs it with a new wheel component for that position inside a
 * VehicleActionComponent. It hands each pair to addActionComponent from GenericActionActivity,
 * then makes this activity the click listener of every tire view. The ids it looks up must exist
 * in the layout named by getContentView, because findViewById searches the view built from that
 * layout.
 */
package pl.com.weltano.activities.inspection.vehicle44;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle44.Vehicle44RearRightOuterWheelComponent;

public class Vehicle44ActionActivity extends GenericActionActivity {
	
	@Override
	public void initialize() {
		// Components are created and registered in a fixed order, and that is the order
		// addActionComponent receives them. The order runs from front-left-outer down the left
		// side, up the right side to front-right-outer, and ends with the spare. It differs from
		// the order of the factory methods below, so any order the base class relies on comes from
		// this block.
		VehicleActionComponent vehicleActionFLOComponent = createFrontLeftOuterActionVehicleComponent();
		addActionComponent(vehicleActionFLOComponent);
		VehicleActionComponent vehicleActionFLIComponent = createFrontLeftInnerActionVehicleComponent();
		addActionComponent(vehicleActionFLIComponent);
		VehicleActionComponent vehicleActionRLIComponent = createRearLeftInnerActionVehicleComponent();
		addActionComponent(vehicleActionRLIComponent);
		VehicleActionComponent vehicleActionRLOComponent = createRearLeftOuterActionVehicleComponent();
		addActionComponent(vehicleActionRLOComponent);
		VehicleActionComponent vehicleActionRRIComponent = createRearRightInnerActionVehicleComponent();
		addActionComponent(vehicleActionRRIComponent);
		VehicleActionComponent vehicleActionRROComponent = createRearRightOuterActionVehicleComponent();
		addActionComponent(vehicleActionRROComponent);
		VehicleActionComponent vehicleActionFRIComponent = createFrontRightInnerActionVehicleComponent();
		addActionComponent(vehicleActionFRIComponent);
		VehicleActionComponent vehicleActionFROComponent = createFrontRightOuterActionVehicleComponent();
		addActionComponent(vehicleActionFROComponent);
		VehicleActionComponent vehicleActionSparePComponent = createSpareFirstVehicleComponent();
		addActionComponent(vehicleActionSparePComponent);

		// Listeners are attached only after all nine components have been registered. The same
		// activity instance is passed to each of the nine tire views, so one handler receives the
		// clicks from all of them.
		vehicleActionFLOComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionFLIComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionRLIComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionRLOComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionRRIComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionRROComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionFRIComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionFROComponent.getActionTireComponent().setOnClickListener(this);
		vehicleActionSparePComponent.getActionTireComponent().setOnClickListener(this);
	}
	
	/**
	 * The found view is cast to ActionTireComponent. If the layout holds a view of another type
	 * under this id, the cast throws ClassCastException. If the id is absent, findViewById returns
	 * null and the null is passed on into the VehicleActionComponent.
	 */
	private VehicleActionComponent createFrontLeftInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_front_left_inner);
		// A new wheel component is built on every call, so each VehicleActionComponent gets its
		// own instance and none is shared between positions.
		Vehicle44FrontLeftInnerWheelComponent wheelComponent = new Vehicle44FrontLeftInnerWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createFrontLeftOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_front_left_outer);
		Vehicle44FrontLeftOuterWheelComponent wheelComponent = new Vehicle44FrontLeftOuterWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	/**
	 * The right-side factories repeat the left-side pattern: a layout id and a matching Vehicle44
	 * wheel class for each position. A new position needs both an id in the layout and a call in
	 * initialize.
	 */
	private VehicleActionComponent createFrontRightInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_front_right_inner);
		Vehicle44FrontRightInnerWheelComponent wheelComponent = new Vehicle44FrontRightInnerWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createFrontRightOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_front_right_outer);
		Vehicle44FrontRightOuterWheelComponent wheelComponent = new Vehicle44FrontRightOuterWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_rear_left_inner);
		Vehicle44RearLeftInnerWheelComponent wheelComponent = new Vehicle44RearLeftInnerWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_rear_left_outer);
		Vehicle44RearLeftOuterWheelComponent wheelComponent = new Vehicle44RearLeftOuterWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_rear_right_inner);
		Vehicle44RearRightInnerWheelComponent wheelComponent = new Vehicle44RearRightInnerWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_rear_right_outer);
		Vehicle44RearRightOuterWheelComponent wheelComponent = new Vehicle44RearRightOuterWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}
	
	/**
	 * The spare uses FirstSpareTireWheelComponent, the common spare type, rather than a
	 * Vehicle44-specific class. The same pairing appears on the completed-inspection and
	 * inspection screens.
	 */
	private VehicleActionComponent createSpareFirstVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent)this.findViewById(R.id.action_spare_first);
		FirstSpareTireWheelComponent wheelComponent = new FirstSpareTireWheelComponent();
		return new VehicleActionComponent(actionTireComponent,wheelComponent);
	}

	/**
	 * The layout resource returned here supplies every R.id.action_* view that the factories look
	 * up.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle44_action;
	}
}
