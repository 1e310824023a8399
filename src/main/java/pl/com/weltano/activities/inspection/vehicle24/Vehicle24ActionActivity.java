/*
 * Builds the tire-action screen for six wheel positions plus one spare. Each private factory wraps
 * an ActionTireComponent view, looked up by id, together with a new position-specific wheel
 * component in a VehicleActionComponent. initialize registers all seven through the inherited
 * addActionComponent and then makes the activity the click listener of every tire view. Taps
 * therefore go to the listener method the activity inherits, since this class defines none.
 * getContentView names the layout that must contain every action_* id used here, because
 * findViewById returns null when an id is absent.
 */
package pl.com.weltano.activities.inspection.vehicle24;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightOuterWheelComponent;

public class Vehicle24ActionActivity extends GenericActionActivity {

    /**
     * Components are registered down the left side, then along the right side from rear to front,
     * with the spare last. Listeners are attached only after all seven are added, in the same
     * order.
     */
    @Override
    public void initialize() {
        VehicleActionComponent frontLeftComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftComponent);

        VehicleActionComponent rearLeftInnerComponent = createRearLeftInnerActionVehicleComponent();
        addActionComponent(rearLeftInnerComponent);

        VehicleActionComponent rearLeftOuterComponent = createRearLeftOuterActionVehicleComponent();
        addActionComponent(rearLeftOuterComponent);

        VehicleActionComponent rearRightInnerComponent = createRearRightInnerActionVehicleComponent();
        addActionComponent(rearRightInnerComponent);

        VehicleActionComponent rearRightOuterComponent = createRearRightOuterActionVehicleComponent();
        addActionComponent(rearRightOuterComponent);

        VehicleActionComponent frontRightComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightComponent);

        VehicleActionComponent spareFirstComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstComponent);

        // Each tire view gets the activity itself as its listener, so one inherited handler
        // receives every tap and gets the tapped view to tell the seven apart.
        frontLeftComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftInnerComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftOuterComponent.getActionTireComponent().setOnClickListener(this);
        rearRightInnerComponent.getActionTireComponent().setOnClickListener(this);
        rearRightOuterComponent.getActionTireComponent().setOnClickListener(this);
        frontRightComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory is the single place where a layout id is tied to a wheel position class.
     * Swapping either one pairs a view with the wrong position.
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_left),
                new Vehicle24FrontLeftWheelComponent()
        );
    }

    private VehicleActionComponent createFrontRightActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_right),
                new Vehicle24FrontRightWheelComponent()
        );
    }

    private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_left_inner),
                new Vehicle24RearLeftInnerWheelComponent()
        );
    }

    private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_left_outer),
                new Vehicle24RearLeftOuterWheelComponent()
        );
    }

    private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_right_inner),
                new Vehicle24RearRightInnerWheelComponent()
        );
    }

    private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_right_outer),
                new Vehicle24RearRightOuterWheelComponent()
        );
    }

    /**
     * The spare uses the shared FirstSpareTireWheelComponent from the common package rather than a
     * class from the vehicle24 package.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_first),
                new FirstSpareTireWheelComponent()
        );
    }

    /**
     * The layout must contain the seven action_* views. A view of another class under one of those
     * ids throws ClassCastException at the cast to ActionTireComponent.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle24_action;
    }
}
