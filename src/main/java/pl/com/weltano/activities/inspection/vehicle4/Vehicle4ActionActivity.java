/*
 * Builds the action screen for a vehicle with two tires on each side of the front axle and one
 * spare. Each private factory pairs a tire view from the layout with a new wheel-position
 * component inside a VehicleActionComponent. initialize adds the five components to the base class
 * and then makes the activity the click listener of each inner tire view.
 */
package pl.com.weltano.activities.inspection.vehicle4;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle4.Vehicle4FrontRightOuterWheelComponent;

public class Vehicle4ActionActivity extends GenericActionActivity {

	@Override
	public void initialize() {
		// Components are added across the axle from left outer to left inner, then right inner to
		// right outer, and the spare comes last. This is not the order in which the factory
		// methods are declared.
		VehicleActionComponent frontLeftOuter = createFrontLeftOuterActionVehicleComponent();
		addActionComponent(frontLeftOuter);

		VehicleActionComponent frontLeftInner = createFrontLeftInnerActionVehicleComponent();
		addActionComponent(frontLeftInner);

		VehicleActionComponent frontRightInner = createFrontRightInnerActionVehicleComponent();
		addActionComponent(frontRightInner);

		VehicleActionComponent frontRightOuter = createFrontRightOuterActionVehicleComponent();
		addActionComponent(frontRightOuter);

		VehicleActionComponent spareFirst = createSpareFirstVehicleComponent();
		addActionComponent(spareFirst);

		// The listener goes on the ActionTireComponent inside each wrapper, not on the wrapper, so
		// the clicks the activity receives come from those inner tire views.
		frontLeftOuter.getActionTireComponent().setOnClickListener(this);
		frontLeftInner.getActionTireComponent().setOnClickListener(this);
		frontRightInner.getActionTireComponent().setOnClickListener(this);
		frontRightOuter.getActionTireComponent().setOnClickListener(this);
		spareFirst.getActionTireComponent().setOnClickListener(this);
	}

	/**
	 * All five factories follow the same pattern. The id lookup must resolve to an
	 * ActionTireComponent, or the cast throws ClassCastException, and the wheel class must name
	 * the same position as the id.
	 */
	private VehicleActionComponent createFrontLeftInnerActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left_inner),
				new Vehicle4FrontLeftInnerWheelComponent());
	}

	private VehicleActionComponent createFrontLeftOuterActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left_outer),
				new Vehicle4FrontLeftOuterWheelComponent());
	}

	private VehicleActionComponent createFrontRightInnerActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right_inner),
				new Vehicle4FrontRightInnerWheelComponent());
	}

	private VehicleActionComponent createFrontRightOuterActionVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right_outer),
				new Vehicle4FrontRightOuterWheelComponent());
	}

	private VehicleActionComponent createSpareFirstVehicleComponent() {
		return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first),
				new FirstSpareTireWheelComponent());
	}

	@Override
	protected int getContentView() {
		// The layout must define all five action_* ids used by the factories.
		return R.layout.activity_vehicle4_action;
	}
}
