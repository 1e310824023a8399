package pl.com.weltano.activities.inspection.vehicle22;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearRightWheelComponent;

/**
 * Class representing vehicle (double axle) action specific
 * activity
 * @see GenericActionActivity
 */
public class Vehicle22ActionActivity extends GenericActionActivity {

    /**
     * Initialize method creating VehicleActionComponents specific
     * for vehicle action and assigns OnClickListeners
     */
    @Override
    public void initialize(){

        // Components are registered in the order front left, rear left, rear right, front right,
        // then spare. That is the order addActionComponent receives them in, so keep it when
        // adding wheels.
        VehicleActionComponent frontLeftActionVehicleComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftActionVehicleComponent);

        VehicleActionComponent rearLeftActionVehicleComponent = createRearLeftActionVehicleComponent();
        addActionComponent(rearLeftActionVehicleComponent);

        VehicleActionComponent rearRightActionComponent = createRearRightActionVehicleComponent();
        addActionComponent(rearRightActionComponent);

        VehicleActionComponent frontRightActionComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightActionComponent);

        VehicleActionComponent spareFirstActionComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstActionComponent);

        // Listeners are set only after all five components are registered. The activity handles
        // every click itself, so onClick must be able to tell the five tire views apart.
        frontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        rearRightActionComponent.getActionTireComponent().setOnClickListener(this);
        frontRightActionComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstActionComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: frontLeft:
     * a) actionFrontLeft  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle22FrontLeftWheelComponent}
     * @return VehicleActionComponent with inflated properties
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent(){
        // The cast throws ClassCastException if the view under action_front_left is not an
        // ActionTireComponent. A missing id yields null, which the cast lets through.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left),
                new Vehicle22FrontLeftWheelComponent());
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: frontRight:
     * a) actionFrontRight  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle22FrontRightWheelComponent}
     * @return VehicleActionComponent with inflated properties
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createFrontRightActionVehicleComponent(){
        // The same cast rule applies to action_front_right.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right),
                new Vehicle22FrontRightWheelComponent());
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: rearLeft:
     * a) actionRearLeft  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle22RearLeftWheelComponent}
     * @return {@link VehicleActionComponent}
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createRearLeftActionVehicleComponent(){
        // The same cast rule applies to action_rear_left. The rear wheels use their own wheel
        // components, not the front ones.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_left),
                new Vehicle22RearLeftWheelComponent());
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: rearRight:
     * a) actionRearRight  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle22RearRightWheelComponent}
     * @return {@link VehicleActionComponent}
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createRearRightActionVehicleComponent(){
        // The same cast rule applies to action_rear_right.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_rear_right),
                new Vehicle22RearRightWheelComponent());
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: spareFirst:
     * a) actionSpareFirst  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link FirstSpareTireWheelComponent}
     * @return VehicleActionComponent with inflated properties
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createSpareFirstVehicleComponent(){
        // The spare reuses FirstSpareTireWheelComponent, just as the single axle activity does.
        // Only the layout it is found in differs.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first),
                new FirstSpareTireWheelComponent());
    }

    /**
     * This layout must hold all five action ids looked up in initialize.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle22_action;
    }
}
