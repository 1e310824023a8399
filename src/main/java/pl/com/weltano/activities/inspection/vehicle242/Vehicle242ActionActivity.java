/*
 * Builds the tire-action screen for a vehicle with front, middle and rear axles, where the middle
 * axle has an inner and an outer tire on each side, plus one spare. initialize pairs each
 * ActionTireComponent view found in the layout with a new wheel component for the same position.
 * It wraps each pair in a VehicleActionComponent, passes it to the inherited addActionComponent,
 * and then makes this activity the click listener of every tire view. getContentView gives the
 * base class the layout id, so every action_* id the create methods look up has to exist in that
 * layout.
 */
package pl.com.weltano.activities.inspection.vehicle242;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearRightWheelComponent;

public class Vehicle242ActionActivity extends GenericActionActivity {
    /**
     * Sets up nine positions: eight road tires and the spare. Each create method both looks up its
     * view and builds its wheel component. Adding a position therefore takes a new create method,
     * an addActionComponent call and a listener line.
     */
    @Override
    public void initialize() {
        // All components are registered before any listener is attached. addActionComponent
        // receives them in this order: front left, front right, middle left inner and outer,
        // middle right inner and outer, rear left, rear right, spare.
        VehicleActionComponent frontLeftActionVehicleComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftActionVehicleComponent);

        VehicleActionComponent frontRightActionVehicleComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightActionVehicleComponent);

        VehicleActionComponent middleLeftInnerActionVehicleComponent = createMiddleLeftInnerActionVehicleComponent();
        addActionComponent(middleLeftInnerActionVehicleComponent);

        VehicleActionComponent middleLeftOuterActionVehicleComponent = createMiddleLeftOuterActionVehicleComponent();
        addActionComponent(middleLeftOuterActionVehicleComponent);

        VehicleActionComponent middleRightInnerActionVehicleComponent = createMiddleRightInnerActionVehicleComponent();
        addActionComponent(middleRightInnerActionVehicleComponent);

        VehicleActionComponent middleRightOuterActionVehicleComponent = createMiddleRightOuterActionVehicleComponent();
        addActionComponent(middleRightOuterActionVehicleComponent);

        VehicleActionComponent rearLeftActionVehicleComponent = createRearLeftActionVehicleComponent();
        addActionComponent(rearLeftActionVehicleComponent);

        VehicleActionComponent rearRightActionVehicleComponent = createRearRightActionVehicleComponent();
        addActionComponent(rearRightActionVehicleComponent);

        VehicleActionComponent spareFirstActionVehicleComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstActionVehicleComponent);

        // Passing this sends taps from all nine tire views to one handler, which has to tell them
        // apart by the view it receives. A position left out of this list would be shown, but its
        // taps would not reach this activity.
        frontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        frontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        middleLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        middleLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        middleRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        middleRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Casts the view found under action_front_left. If that view is of another class, the cast
     * throws ClassCastException here. If the id is missing, a null view is wrapped, and the
     * failure shows up only when initialize calls setOnClickListener on it.
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left), new Vehicle242FrontLeftWheelComponent());
    }

    private VehicleActionComponent createFrontRightActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right), new Vehicle242FrontRightWheelComponent());
    }

    /**
     * The middle axle has two tires per side, so inner and outer each get their own view id and
     * wheel component class. Swapping the classes between two ids would pair a view with the wrong
     * position's wheel component.
     */
    private VehicleActionComponent createMiddleLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_left_inner), new Vehicle242MiddleLeftInnerWheelComponent());
    }

    private VehicleActionComponent createMiddleLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_left_outer), new Vehicle242MiddleLeftOuterWheelComponent());
    }

    private VehicleActionComponent createMiddleRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_right_inner), new Vehicle242MiddleRightInnerWheelComponent());
    }

    private VehicleActionComponent createMiddleRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_middle_right_outer), new Vehicle242MiddleRightOuterWheelComponent());
    }

    private VehicleActionComponent createRearLeftActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_left), new Vehicle242RearLeftWheelComponent());
    }

    private VehicleActionComponent createRearRightActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_right), new Vehicle242RearRightWheelComponent());
    }

    /**
     * The spare uses the shared FirstSpareTireWheelComponent rather than a vehicle242 class, the
     * same choice the other screens in this package make.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first), new FirstSpareTireWheelComponent());
    }

    /**
     * Layout id for this screen; each action_* id read above must be defined in it with an
     * ActionTireComponent view.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle242_action;
    }
}
