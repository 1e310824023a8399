/*
 * Builds the car's tire-action screen. Each of the four wheel positions pairs a tire view from the
 * activity_car_action layout with a new car wheel component inside a VehicleActionComponent. Each
 * component is registered through the base class's addActionComponent, and then this activity
 * becomes the click listener for every tire view. All views are found by id, so the lookups need
 * that layout to be the activity's current content view.
 */
package pl.com.weltano.activities.inspection.car;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearRightWheelComponent;

/**
 * Akrywność dla samochodu...
 */
public class CarActionActivity extends GenericActionActivity {
    @Override
    public void initialize() {
        // Components are registered counter-clockwise around the car as seen from above: front
        // left, rear left, rear right, front right. addActionComponent receives them in that
        // sequence.
        final VehicleActionComponent frontLeftActionVehicleComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftActionVehicleComponent);

        final VehicleActionComponent rearLeftActionVehicleComponent = createRearLeftActionVehicleComponent();
        addActionComponent(rearLeftActionVehicleComponent);

        final VehicleActionComponent rearRightActionVehicleComponent = createRearRightActionVehicleComponent();
        addActionComponent(rearRightActionVehicleComponent);

        final VehicleActionComponent frontRightActionVehicleComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightActionVehicleComponent);

        // Listeners are attached only after all four components are registered. One activity
        // receives every tap, and its click handler gets the tapped view, which is what tells the
        // positions apart.
        frontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        frontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Looks up the view with id action_front_left and binds it to a new
     * CarFrontLeftWheelComponent. If the id is missing, findViewById returns null; if the view is
     * of another class, the cast throws ClassCastException.
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_left), new CarFrontLeftWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Same pattern as the front-left factory, for the action_rear_left view and a rear-left wheel
     * component.
     */
    private VehicleActionComponent createRearLeftActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_left), new CarRearLeftWheelComponent()
        );

        return vehicleActionComponent;
    }

    private VehicleActionComponent createRearRightActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_right), new CarRearRightWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * The pairing is made by id alone, so exchanging two ids in the layout exchanges which wheel
     * component each view gets.
     */
    private VehicleActionComponent createFrontRightActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_right), new CarFrontRightWheelComponent()
        );

        return vehicleActionComponent;
    }

    @Override
    protected int getContentView() {
        // The layout must contain the ids action_front_left, action_rear_left, action_rear_right
        // and action_front_right used by the factories above.
        return R.layout.activity_car_action;
    }
}
