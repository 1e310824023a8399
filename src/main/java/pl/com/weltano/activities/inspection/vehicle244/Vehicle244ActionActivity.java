/*
 * Builds the action screen for the Vehicle244 layout by pairing each tire view in the layout with
 * a wheel-position object and handing each pair to the base activity. initialize creates eleven
 * VehicleActionComponent instances: front left and right, four middle, four rear, and the first
 * spare. It registers each one with addActionComponent, then makes the activity the click listener
 * of every tire view. The create methods only look up a view by id and wrap it, so they depend on
 * the layout from getContentView already being the content view when initialize runs.
 */
package pl.com.weltano.activities.inspection.vehicle244;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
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

public class Vehicle244ActionActivity extends GenericActionActivity {

	public Vehicle244ActionActivity() {
		super();
	}
	
	/**
	 * Registration order is front pair, middle left, middle right, rear left, rear right, then the
	 * spare. This differs from the order the completed and pending inspection screens use for the
	 * same positions.
	 */
	@Override
	public void initialize() {
		 // Each component is kept in a local after registration because the listener block below
		 // needs the same component objects.
		 VehicleActionComponent frontLeftActionComponent = createFrontLeftActionVehicleComponent();
		 addActionComponent(frontLeftActionComponent);
		 VehicleActionComponent frontRightActionComponent = createFrontRightActionVehicleComponent();
		 addActionComponent(frontRightActionComponent);		 
		 VehicleActionComponent middleLeftInnerActionComponent = createMiddleLeftInnerActionVehicleComponent();
		 addActionComponent(middleLeftInnerActionComponent);
		 VehicleActionComponent middleLeftOuterActionComponent = createMiddleLeftOuterActionVehicleComponent();
		 addActionComponent(middleLeftOuterActionComponent);
		 VehicleActionComponent middleRightInnerActionComponent = createMiddleRightInnerActionVehicleComponent();
		 addActionComponent(middleRightInnerActionComponent);
		 VehicleActionComponent middleRightOuterActionComponent = createMiddleRightOuterActionVehicleComponent();
		 addActionComponent(middleRightOuterActionComponent);
		 VehicleActionComponent rearLeftInnerActionComponent = createRearLeftInnerActionVehicleComponent();
		 addActionComponent(rearLeftInnerActionComponent);
		 VehicleActionComponent rearLeftOuterActionComponent = createRearLeftOuterActionVehicleComponent();
		 addActionComponent(rearLeftOuterActionComponent);
		 VehicleActionComponent rearRightInnerActionComponent = createRearRightInnerActionVehicleComponent();
		 addActionComponent(rearRightInnerActionComponent);		 
		 VehicleActionComponent rearRightOuterActionComponent = createRearRightOuterActionVehicleComponent();
		 addActionComponent(rearRightOuterActionComponent);
		 VehicleActionComponent spareFirstActionComponent = createSpareFirstVehicleComponent();
		 addActionComponent(spareFirstActionComponent);

		 // Listeners go on the ActionTireComponent returned by each component, so a tap on any of
		 // the eleven tire views reaches this activity. The class declares no listener interface
		 // itself, so that type must come from GenericActionActivity.
		 frontLeftActionComponent.getActionTireComponent().setOnClickListener(this);
		 frontRightActionComponent.getActionTireComponent().setOnClickListener(this);
		 middleLeftInnerActionComponent.getActionTireComponent().setOnClickListener(this);
		 middleLeftOuterActionComponent.getActionTireComponent().setOnClickListener(this);
		 middleRightInnerActionComponent.getActionTireComponent().setOnClickListener(this);
		 middleRightOuterActionComponent.getActionTireComponent().setOnClickListener(this);
		 rearLeftInnerActionComponent.getActionTireComponent().setOnClickListener(this);
		 rearLeftOuterActionComponent.getActionTireComponent().setOnClickListener(this);
		 rearRightInnerActionComponent.getActionTireComponent().setOnClickListener(this);
		 rearRightOuterActionComponent.getActionTireComponent().setOnClickListener(this);
		 spareFirstActionComponent.getActionTireComponent().setOnClickListener(this);
		}

	/**
	 * Each create method follows one pattern: find the ActionTireComponent for one layout id, then
	 * pair it with a new wheel-position object of the matching class. The cast throws
	 * ClassCastException if the layout declares another view type under that id.
	 */
	private VehicleActionComponent createFrontLeftActionVehicleComponent() {
		// The lookup only works once the content view is set. Before that, or when the id is
		// absent from the layout, findViewById returns null and that null goes straight into the
		// constructor.
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_left);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244FrontLeftWheelComponent());
		return vehicleActionComponent;
	}

	private VehicleActionComponent createFrontRightActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_right);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244FrontRightWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createMiddleLeftInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_left_inner);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244MiddleLeftInnerWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createMiddleLeftOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_left_outer);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244MiddleLeftOuterWheelComponent());
		return vehicleActionComponent;
	}

	private VehicleActionComponent createMiddleRightInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_right_inner);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244MiddleRightInnerWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createMiddleRightOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_right_outer);
		VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(actionTireComponent, 
				new Vehicle244MiddleRightOuterWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_left_inner);
		VehicleActionComponent vehicleActionComponent = 
				new VehicleActionComponent(actionTireComponent, new Vehicle244RearLeftInnerWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_left_outer);
		VehicleActionComponent vehicleActionComponent = 
				new VehicleActionComponent(actionTireComponent, new Vehicle244RearLeftOuterWheelComponent());
		return vehicleActionComponent;
	}

	private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_right_inner);
		VehicleActionComponent vehicleActionComponent = 
				new VehicleActionComponent(actionTireComponent, new Vehicle244RearRightInnerWheelComponent());
		return vehicleActionComponent;
	}
	
	private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_right_outer);
		VehicleActionComponent vehicleActionComponent = 
				new VehicleActionComponent(actionTireComponent, new Vehicle244RearRightOuterWheelComponent());
		return vehicleActionComponent;
	}

	/**
	 * The spare slot uses FirstSpareTireWheelComponent rather than a Vehicle244 wheel class,
	 * matching SpareTirePosition.FIRST used for this vehicle on the pre-inspection screen.
	 */
	private VehicleActionComponent createSpareFirstVehicleComponent() {
		ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_first);
		VehicleActionComponent vehicleActionComponent = 
				new VehicleActionComponent(actionTireComponent, new FirstSpareTireWheelComponent());
		return vehicleActionComponent;
	}
	
	/**
	 * Layout resource for this screen; every action_* id looked up above has to exist in it, or
	 * the matching lookup returns null.
	 */
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle244_action;
	}

}
