package pl.com.weltano.activities.inspection.vehicle2;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle222.Vehicle222FrontRightWheelComponent;

/**
 * Class representing vehicle (single axle with spare tire) action specific
 * activity
 * @see GenericActionActivity
 */
public class Vehicle2ActionActivity extends GenericActionActivity {

    /**
     * Initialize method creating VehicleActionComponents specific
     * for vehicle action and assigns OnClickListeners
     */
    @Override
    public void initialize() {

        // Each component is registered right after it is built, in the order front left, front
        // right, spare. The click listeners are set only once all three are registered.
        VehicleActionComponent frontLeftComponent = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeftComponent);
        VehicleActionComponent frontRightComponent = createFrontRightActionVehicleComponent();
        addActionComponent(frontRightComponent);
        VehicleActionComponent spareFirstComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstComponent);

        // The activity itself handles clicks on every action tire, so onClick must be able to tell
        // the three tire views apart.
        frontLeftComponent.getActionTireComponent().setOnClickListener(this);
        frontRightComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: frontLeft:
     * a) actionFrontLeft  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle222FrontLeftWheelComponent}
     * @return VehicleActionComponent with inflated properties
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent(){
        // The cast throws ClassCastException if the view under action_front_left is not an
        // ActionTireComponent. A missing id yields null, which the cast lets through.
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_left),
                new Vehicle222FrontLeftWheelComponent());
    }

    /**
     * Method that inflates VehicleActionComponent
     * representing: frontRight:
     * a) actionFrontRight  - {@link ActionTireComponent}
     * b) getWheelComponent - {@link Vehicle222FrontRightWheelComponent}
     * @return VehicleActionComponent with inflated properties
     * @see VehicleActionComponent
     */
    private VehicleActionComponent createFrontRightActionVehicleComponent(){
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_front_right),
                new Vehicle222FrontRightWheelComponent());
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
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_spare_first),
                new FirstSpareTireWheelComponent());
    }

    /**
     * This layout must contain action_front_left, action_front_right and action_spare_first,
     * because initialize looks up all three in it.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2_action;
    }
}
