/*
 * Builds the tire-action screen for the 2444 wheel layout: each of fifteen tire positions (two
 * front, four on the second axle, four on the third, four rear, one spare) is turned into a
 * VehicleActionComponent that pairs a tire view from the layout with a new wheel component for
 * that position. initialize registers every component with the inherited addActionComponent, then,
 * in a second pass, makes this activity the click listener of every tire view, so one handler
 * receives taps from all fifteen positions. The view ids looked up here must exist in the layout
 * returned by getContentView.
 */
package pl.com.weltano.activities.inspection.vehicle2444;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightOuterWheelComponent;

/**
 * Holds no fields of its own; all state built here is handed to GenericActionActivity through
 * addActionComponent, and getContentView tells the parent which layout supplies the tire views.
 */
public class Vehicle2444ActionActivity extends GenericActionActivity {

    /**
     * Runs in two passes: first create and register all fifteen components in the order front,
     * second axle, third axle, rear, spare; then attach this activity as click listener to each
     * tire view. The lookups resolve against the activity's current content, so this relies on the
     * layout from getContentView being in place before it runs. Adding a position means adding a
     * factory, a registration and a listener line, or the new tire is either unregistered or never
     * reports taps.
     */
    @Override
    public void initialize() {
        VehicleActionComponent frontLeftActionVehicleComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftActionVehicleComponent);
        VehicleActionComponent frontRightActionVehicleComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightActionVehicleComponent);

        // Each of the middle and rear axles has four positions, an inner and an outer tire per
        // side, while the front has only one per side.
        VehicleActionComponent secondLeftInnerActionVehicleComponent = createSecondLeftInnerActionVehicleComponent();
        addActionComponent(secondLeftInnerActionVehicleComponent);
        VehicleActionComponent secondLeftOuterActionVehicleComponent = createSecondLeftOuterActionVehicleComponent();
        addActionComponent(secondLeftOuterActionVehicleComponent);
        VehicleActionComponent secondRightInnerActionVehicleComponent = createSecondRightInnerActionVehicleComponent();
        addActionComponent(secondRightInnerActionVehicleComponent);
        VehicleActionComponent secondRightOuterActionVehicleComponent = createSecondRightOuterActionVehicleComponent();
        addActionComponent(secondRightOuterActionVehicleComponent);

        VehicleActionComponent thirdLeftInnerActionVehicleComponent = createThirdLeftInnerActionVehicleComponent();
        addActionComponent(thirdLeftInnerActionVehicleComponent);
        VehicleActionComponent thirdLeftOuterActionVehicleComponent = createThirdLeftOuterActionVehicleComponent();
        addActionComponent(thirdLeftOuterActionVehicleComponent);
        VehicleActionComponent thirdRightInnerActionVehicleComponent = createThirdRightInnerActionVehicleComponent();
        addActionComponent(thirdRightInnerActionVehicleComponent);
        VehicleActionComponent thirdRightOuterActionVehicleComponent = createThirdRightOuterActionVehicleComponent();
        addActionComponent(thirdRightOuterActionVehicleComponent);

        VehicleActionComponent rearLeftInnerActionVehicleComponent = createRearLeftInnerActionVehicleComponent();
        addActionComponent(rearLeftInnerActionVehicleComponent);
        VehicleActionComponent rearLeftOuterActionVehicleComponent = createRearLeftOuterActionVehicleComponent();
        addActionComponent(rearLeftOuterActionVehicleComponent);
        VehicleActionComponent rearRightInnerActionVehicleComponent = createRearRightInnerActionVehicleComponent();
        addActionComponent(rearRightInnerActionVehicleComponent);
        VehicleActionComponent rearRightOuterActionVehicleComponent = createRearRightOuterActionVehicleComponent();
        addActionComponent(rearRightOuterActionVehicleComponent);

        // The spare is registered like any wheel position, so it gets the same handling as the
        // fourteen mounted tires.
        VehicleActionComponent spareFirstVehicleComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstVehicleComponent);

        // Every tire view shares this activity as its listener, so the inherited click handler
        // sees taps from all fifteen positions. The getActionTireComponent call returns the tire
        // view that the factory passed into the component.
        frontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        frontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        secondLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        secondLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        secondRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        secondRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        thirdLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        thirdLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        thirdRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        thirdRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        rearLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        spareFirstVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory pairs a layout view id with the wheel component class for the same position.
     * The id and the class must name the same position, otherwise taps on one tire act on another
     * wheel. If the id is missing from the current layout, findViewById yields null; if it names a
     * view of another type, the cast throws ClassCastException.
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left), new Vehicle2444FrontLeftWheelComponent());
    }

    private VehicleActionComponent createFrontRightActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right), new Vehicle2444FrontRightWheelComponent());
    }

    /**
     * The view id and the wheel class follow the same axle, side and inner/outer naming, which
     * makes mismatches easy to spot.
     */
    private VehicleActionComponent createSecondLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_second_left_inner), new Vehicle2444SecondLeftInnerWheelComponent());
    }

    private VehicleActionComponent createSecondLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_second_left_outer), new Vehicle2444SecondLeftOuterWheelComponent());
    }

    private VehicleActionComponent createSecondRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_second_right_inner), new Vehicle2444SecondRightInnerWheelComponent());
    }

    private VehicleActionComponent createSecondRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_second_right_outer), new Vehicle2444SecondRightOuterWheelComponent());
    }

    private VehicleActionComponent createThirdLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_third_left_inner), new Vehicle2444ThirdLeftInnerWheelComponent());
    }

    private VehicleActionComponent createThirdLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_third_left_outer), new Vehicle2444ThirdLeftOuterWheelComponent());
    }

    private VehicleActionComponent createThirdRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_third_right_inner), new Vehicle2444ThirdRightInnerWheelComponent());
    }

    private VehicleActionComponent createThirdRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_third_right_outer), new Vehicle2444ThirdRightOuterWheelComponent());
    }

    /**
     * The rear positions use the 2444-specific wheel classes, like every mounted position in this
     * activity.
     */
    private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_left_inner), new Vehicle2444RearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_left_outer), new Vehicle2444RearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_right_inner), new Vehicle2444RearRightInnerWheelComponent());
    }

    private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_right_outer), new Vehicle2444RearRightOuterWheelComponent());
    }

    /**
     * The spare is the only position that uses a wheel class that is not specific to 2444
     * (FirstSpareTireWheelComponent), so the same spare component may be shared with other vehicle
     * layouts.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first), new FirstSpareTireWheelComponent());
    }

    /**
     * Supplies the layout that must contain all fifteen action_* ids looked up by the factories
     * above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2444_action;
    }
}
