/*
 * Builds the action screen for a combination with twelve tire positions: six on the truck, four on
 * the trailer and two spares. Each private factory method pairs an ActionTireComponent looked up
 * from the layout with a new wheel component for that position, wrapped in a
 * VehicleActionComponent. initialize creates and registers the twelve wrappers through
 * addActionComponent in order, and only then makes this activity the click listener of every
 * wrapped tire view. The layout supplied by getContentView must contain all twelve action ids.
 */
package pl.com.weltano.activities.inspection.combination24_4;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TrailerRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_4.Combination24_4TruckRearRightOuterWheelComponent;

public class Combination24_4ActionActivity extends GenericActionActivity {

    @Override
    public void initialize() {
        // Components are added in a fixed sequence: truck front left and right, truck rear left
        // inner and outer, truck rear right inner and outer, trailer left inner and outer, trailer
        // right inner and outer, then the first and second spare.
        final VehicleActionComponent truckFrontLeftActionVehicleComponent = createTruckFrontLeftActionVehicleComponent();
        addActionComponent(truckFrontLeftActionVehicleComponent);

        final VehicleActionComponent truckFrontRightActionVehicleComponent = createTruckFrontRightActionVehicleComponent();
        addActionComponent(truckFrontRightActionVehicleComponent);

        final VehicleActionComponent truckRearLeftInnerActionVehicleComponent = createTruckRearLeftInnerActionVehicleComponent();
        addActionComponent(truckRearLeftInnerActionVehicleComponent);

        final VehicleActionComponent truckRearLeftOuterActionVehicleComponent = createTruckRearLeftOuterActionVehicleComponent();
        addActionComponent(truckRearLeftOuterActionVehicleComponent);

        final VehicleActionComponent truckRearRightInnerActionVehicleComponent = createTruckRearRightInnerActionVehicleComponent();
        addActionComponent(truckRearRightInnerActionVehicleComponent);

        final VehicleActionComponent truckRearRightOuterActionVehicleComponent = createTruckRearRightOuterActionVehicleComponent();
        addActionComponent(truckRearRightOuterActionVehicleComponent);

        final VehicleActionComponent trailerLeftInnerActionVehicleComponent = createTrailerLeftInnerActionVehicleComponent();
        addActionComponent(trailerLeftInnerActionVehicleComponent);

        final VehicleActionComponent trailerLeftOuterActionVehicleComponent = createTrailerLeftOuterActionVehicleComponent();
        addActionComponent(trailerLeftOuterActionVehicleComponent);

        final VehicleActionComponent trailerRightInnerActionVehicleComponent = createTrailerRightInnerActionVehicleComponent();
        addActionComponent(trailerRightInnerActionVehicleComponent);

        final VehicleActionComponent trailerRightOuterActionVehicleComponent = createTrailerRightOuterActionVehicleComponent();
        addActionComponent(trailerRightOuterActionVehicleComponent);

        final VehicleActionComponent spareFirstActionVehicleComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstActionVehicleComponent);

        final VehicleActionComponent spareSecondActionVehicleComponent = createSpareSecondVehicleComponent();
        addActionComponent(spareSecondActionVehicleComponent);

        // The listener goes on the inner ActionTireComponent returned by each wrapper, not on the
        // wrapper itself. This relies on the activity (through GenericActionActivity) implementing
        // View.OnClickListener, and all twelve tire views share that single handler.
        truckFrontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckFrontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareSecondActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory depends on the id naming an ActionTireComponent in the layout. A different view
     * type throws ClassCastException; a missing id passes null into the VehicleActionComponent
     * constructor. Every call creates a new wheel component, so repeated calls never share
     * position objects.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_front_left),
                new Combination24_4TruckFrontLeftWheelComponent()
        );
    }

    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_front_right),
                new Combination24_4TruckFrontRightWheelComponent()
        );
    }

    private VehicleActionComponent createTruckRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_left_inner),
                new Combination24_4TruckRearLeftInnerWheelComponent()
        );
    }

    private VehicleActionComponent createTruckRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_left_outer),
                new Combination24_4TruckRearLeftOuterWheelComponent()
        );
    }

    private VehicleActionComponent createTruckRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_right_inner),
                new Combination24_4TruckRearRightInnerWheelComponent()
        );
    }

    private VehicleActionComponent createTruckRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_right_outer),
                new Combination24_4TruckRearRightOuterWheelComponent()
        );
    }

    /**
     * The trailer positions are only left and right, each split into inner and outer, with no
     * front or rear distinction like the one used for the truck.
     */
    private VehicleActionComponent createTrailerLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_left_inner),
                new Combination24_4TrailerLeftInnerWheelComponent()
        );
    }

    private VehicleActionComponent createTrailerLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_left_outer),
                new Combination24_4TrailerLeftOuterWheelComponent()
        );
    }

    private VehicleActionComponent createTrailerRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_right_inner),
                new Combination24_4TrailerRightInnerWheelComponent()
        );
    }

    private VehicleActionComponent createTrailerRightOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_right_outer),
                new Combination24_4TrailerRightOuterWheelComponent()
        );
    }

    /**
     * The spares reuse the shared FirstSpareTireWheelComponent and SecondSpareTireWheelComponent
     * classes, the same ones the other combination's inspection screen uses, rather than classes
     * specific to this combination.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_first),
                new FirstSpareTireWheelComponent()
        );
    }

    private VehicleActionComponent createSpareSecondVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_second),
                new SecondSpareTireWheelComponent()
        );
    }

    /**
     * Layout inflated by the base class; removing any of the twelve action ids from it breaks the
     * matching factory method above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_4_action;
    }
}
