/*
 * Builds the tire action screen for a vehicle with twelve wheel positions (front, middle and rear
 * axles, each with left and right inner and outer tires) plus one spare. `initialize` calls a
 * factory method per position. Each factory looks up an `ActionTireComponent` view by id and pairs
 * it with a new position-specific wheel component inside a `VehicleActionComponent`. Each result
 * is passed to the inherited `addActionComponent`, and afterwards every tire view gets this
 * activity as its click listener. `getContentView` names the layout in which those thirteen view
 * ids are looked up.
 */
package pl.com.weltano.activities.inspection.vehicle444;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightOuterWheelComponent;

/**
 * Declares no fields. The thirteen components are handed to the superclass through
 * `addActionComponent`, and the locals in `initialize` are kept only long enough to attach click
 * listeners.
 */
public class Vehicle444ActionActivity extends GenericActionActivity {
    /**
     * Registration runs front, middle, then rear, left before right and inner before outer, with
     * the spare last. That is the order in which `addActionComponent` receives the components.
     */
    @Override
    public void initialize() {
        // Each create call does a `findViewById` plus a cast. A view of another class throws
        // `ClassCastException` right here, while a missing id passes null into the
        // `VehicleActionComponent` constructor.
        VehicleActionComponent frontLeftInnerTire = createFrontLeftInnerActionVehicleComponent();
        addActionComponent(frontLeftInnerTire);

        VehicleActionComponent frontLeftOuterTire = createFrontLeftOuterActionVehicleComponent();
        addActionComponent(frontLeftOuterTire);

        VehicleActionComponent frontRightInnerTire = createFrontRightInnerActionVehicleComponent();
        addActionComponent(frontRightInnerTire);

        VehicleActionComponent frontRightOuterTire = createFrontRightOuterActionVehicleComponent();
        addActionComponent(frontRightOuterTire);

        VehicleActionComponent middleLeftInnerTire = createMiddleLeftInnerActionVehicleComponent();
        addActionComponent(middleLeftInnerTire);

        VehicleActionComponent middleLeftOuterTire = createMiddleLeftOuterActionVehicleComponent();
        addActionComponent(middleLeftOuterTire);

        VehicleActionComponent middleRightInnerTire = createMiddleRightInnerActionVehicleComponent();
        addActionComponent(middleRightInnerTire);

        VehicleActionComponent middleRightOuterTire = createMiddleRightOuterActionVehicleComponent();
        addActionComponent(middleRightOuterTire);

        VehicleActionComponent rearLeftInnerTire = createRearLeftInnerActionVehicleComponent();
        addActionComponent(rearLeftInnerTire);

        VehicleActionComponent rearLeftOuterTire = createRearLeftOuterActionVehicleComponent();
        addActionComponent(rearLeftOuterTire);

        VehicleActionComponent rearRightInnerTire = createRearRightInnerActionVehicleComponent();
        addActionComponent(rearRightInnerTire);

        VehicleActionComponent rearRightOuterTire = createRearRightOuterActionVehicleComponent();
        addActionComponent(rearRightOuterTire);

        // The spare is built and registered like the wheels, but its position object is the shared
        // `FirstSpareTireWheelComponent` rather than a vehicle444 class.
        VehicleActionComponent spareFirstTire = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstTire);

        // Listeners are attached in a second pass, after all thirteen components are registered.
        // Every tire view reports to this same activity, so its click handling has to tell the
        // thirteen views apart itself.
        frontLeftInnerTire.getActionTireComponent().setOnClickListener(this);
        frontLeftOuterTire.getActionTireComponent().setOnClickListener(this);
        frontRightInnerTire.getActionTireComponent().setOnClickListener(this);
        frontRightOuterTire.getActionTireComponent().setOnClickListener(this);
        middleLeftInnerTire.getActionTireComponent().setOnClickListener(this);
        middleLeftOuterTire.getActionTireComponent().setOnClickListener(this);
        middleRightInnerTire.getActionTireComponent().setOnClickListener(this);
        middleRightOuterTire.getActionTireComponent().setOnClickListener(this);
        rearLeftInnerTire.getActionTireComponent().setOnClickListener(this);
        rearLeftOuterTire.getActionTireComponent().setOnClickListener(this);
        rearRightInnerTire.getActionTireComponent().setOnClickListener(this);
        rearRightOuterTire.getActionTireComponent().setOnClickListener(this);
        spareFirstTire.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Every factory method has one shape: find the tire view for a position in the current layout,
     * then pair it with a newly constructed wheel component for that position. A fresh wheel
     * object is made on each call, so nothing is shared between calls.
     */
    private VehicleActionComponent createFrontLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444FrontLeftInnerWheelComponent());
    }

    private VehicleActionComponent createFrontLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444FrontLeftOuterWheelComponent());
    }

    private VehicleActionComponent createFrontRightInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444FrontRightInnerWheelComponent());
    }

    private VehicleActionComponent createFrontRightOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_front_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444FrontRightOuterWheelComponent());
    }

    /**
     * The middle axle methods mirror the front ones; only the view id and the wheel class change.
     * Adding a position therefore means adding an id to the layout, a method here and a matching
     * call in `initialize`.
     */
    private VehicleActionComponent createMiddleLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444MiddleLeftInnerWheelComponent());
    }

    private VehicleActionComponent createMiddleLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444MiddleLeftOuterWheelComponent());
    }

    private VehicleActionComponent createMiddleRightInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444MiddleRightInnerWheelComponent());
    }

    private VehicleActionComponent createMiddleRightOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_middle_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444MiddleRightOuterWheelComponent());
    }

    /**
     * The rear axle positions are bound the same way as the front and middle ones.
     */
    private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444RearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444RearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444RearRightInnerWheelComponent());
    }

    private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
        ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_rear_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Vehicle444RearRightOuterWheelComponent());
    }

    /**
     * Reads the `action_spare_first` view under its own local name but builds the component
     * exactly as the wheel methods do.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        ActionTireComponent actionSpareTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_first);
        return new VehicleActionComponent(actionSpareTireComponent, new FirstSpareTireWheelComponent());
    }

    /**
     * The layout returned here must contain all thirteen `action_` ids used above, each as a view
     * that can be cast to `ActionTireComponent`.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle444_action_activity;
    }
}
