/*
 * Builds the tire-action screen for the 242_4 combination of a truck and a trailer. It covers
 * fourteen tire positions: eight on the truck, four on the trailer and two spares. Each position
 * becomes a VehicleActionComponent that pairs an ActionTireComponent from
 * activity_vehicle242_4_action with a new wheel component for that position. initialize creates
 * and registers all fourteen through addActionComponent, and then makes this activity the click
 * listener for every tire view.
 */
package pl.com.weltano.activities.inspection.combination242_4;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckRearRightWheelComponent;

/**
 * Follows the same structure as the car action screen. The truck positions are named front, middle
 * inner/outer and rear, and the trailer positions are named inner/outer on each side.
 */
public class Combination242_4ActionActivity extends GenericActionActivity {
    @Override
    public void initialize() {
        // Truck positions are registered front to back, left before right, and inner before outer
        // on each side. The trailer follows, and then the first and second spares.
        // addActionComponent receives them in exactly this sequence.
        final VehicleActionComponent truckFrontLeftActionVehicleComponent = createTruckFrontLeftActionVehicleComponent();
        addActionComponent(truckFrontLeftActionVehicleComponent);

        final VehicleActionComponent truckFrontRightActionVehicleComponent = createTruckFrontRightActionVehicleComponent();
        addActionComponent(truckFrontRightActionVehicleComponent);

        final VehicleActionComponent truckMiddleLeftInnerActionVehicleComponent = createTruckMiddleLeftInnerActionVehicleComponent();
        addActionComponent(truckMiddleLeftInnerActionVehicleComponent);

        final VehicleActionComponent truckMiddleLeftOuterActionVehicleComponent = createTruckMiddleLeftOuterActionVehicleComponent();
        addActionComponent(truckMiddleLeftOuterActionVehicleComponent);

        final VehicleActionComponent truckMiddleRightInnerActionVehicleComponent = createTruckMiddleRightInnerActionVehicleComponent();
        addActionComponent(truckMiddleRightInnerActionVehicleComponent);

        final VehicleActionComponent truckMiddleRightOuterActionVehicleComponent = createTruckMiddleRightOuterActionVehicleComponent();
        addActionComponent(truckMiddleRightOuterActionVehicleComponent);

        final VehicleActionComponent truckRearLeftActionVehicleComponent = createTruckRearLeftActionVehicleComponent();
        addActionComponent(truckRearLeftActionVehicleComponent);

        final VehicleActionComponent truckRearRightActionVehicleComponent = createTruckRearRightActionVehicleComponent();
        addActionComponent(truckRearRightActionVehicleComponent);

        // Trailer positions carry no front or rear qualifier; there is one inner and one outer
        // position per side.
        final VehicleActionComponent trailerLeftInnerActionVehicleComponent = createTrailerLeftInnerActionVehicleComponent();
        addActionComponent(trailerLeftInnerActionVehicleComponent);

        final VehicleActionComponent trailerLeftOuterActionVehicleComponent = createTrailerLeftOuterActionVehicleComponent();
        addActionComponent(trailerLeftOuterActionVehicleComponent);

        final VehicleActionComponent trailerRightInnerActionVehicleComponent = createTrailerRightInnerActionVehicleComponent();
        addActionComponent(trailerRightInnerActionVehicleComponent);

        final VehicleActionComponent trailerRightOuterActionVehicleComponent = createTrailerRightOuterActionVehicleComponent();
        addActionComponent(trailerRightOuterActionVehicleComponent);

        // Spares are registered last, the first before the second.
        final VehicleActionComponent spareFirstActionVehicleComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstActionVehicleComponent);

        final VehicleActionComponent spareSecondActionVehicleComponent = createSpareSecondVehicleComponent();
        addActionComponent(spareSecondActionVehicleComponent);

        // Listeners are attached only after all fourteen components are registered. Every tire
        // view reports to this activity, and its click handler receives the tapped view, which
        // tells the positions apart.
        truckFrontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckFrontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckMiddleLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckMiddleLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckMiddleRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckMiddleRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareSecondActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Looks up action_truck_front_left and pairs it with a new
     * Combination242_4TruckFrontLeftWheelComponent. Every factory below follows this pattern: a
     * missing id gives null, and a view that is not an ActionTireComponent fails the cast with
     * ClassCastException.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_front_left), new Combination242_4TruckFrontLeftWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Truck front right, using the action_truck_front_right view and its matching wheel component.
     */
    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_front_right), new Combination242_4TruckFrontRightWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Inner position on the truck's middle left side, id action_truck_middle_left_inner.
     */
    private VehicleActionComponent createTruckMiddleLeftInnerActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_middle_left_inner), new Combination242_4TruckMiddleLeftInnerWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Outer position on the middle left side. The pairing follows the id alone, so exchanging the
     * inner and outer ids in the layout exchanges which wheel component each view gets.
     */
    private VehicleActionComponent createTruckMiddleLeftOuterActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_middle_left_outer), new Combination242_4TruckMiddleLeftOuterWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Inner position on the truck's middle right side, id action_truck_middle_right_inner.
     */
    private VehicleActionComponent createTruckMiddleRightInnerActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_middle_right_inner), new Combination242_4TruckMiddleRightInnerWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Outer position on the truck's middle right side, id action_truck_middle_right_outer.
     */
    private VehicleActionComponent createTruckMiddleRightOuterActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_middle_right_outer), new Combination242_4TruckMiddleRightOuterWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Single rear-left truck position with no inner/outer split, id action_truck_rear_left.
     */
    private VehicleActionComponent createTruckRearLeftActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_left), new Combination242_4TruckRearLeftWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Single rear-right truck position, id action_truck_rear_right.
     */
    private VehicleActionComponent createTruckRearRightActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_truck_rear_right), new Combination242_4TruckRearRightWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Trailer left inner position, id action_trailer_left_inner, with its trailer-specific wheel
     * component.
     */
    private VehicleActionComponent createTrailerLeftInnerActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_left_inner), new Combination242_4TrailerLeftInnerWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Trailer left outer position, id action_trailer_left_outer.
     */
    private VehicleActionComponent createTrailerLeftOuterActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_left_outer), new Combination242_4TrailerLeftOuterWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Trailer right inner position, id action_trailer_right_inner.
     */
    private VehicleActionComponent createTrailerRightInnerActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_right_inner), new Combination242_4TrailerRightInnerWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * Trailer right outer position, id action_trailer_right_outer.
     */
    private VehicleActionComponent createTrailerRightOuterActionVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_trailer_right_outer), new Combination242_4TrailerRightOuterWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * The first spare uses FirstSpareTireWheelComponent, the same class the car screens use,
     * rather than a 242_4-specific wheel component.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_first), new FirstSpareTireWheelComponent()
        );

        return vehicleActionComponent;
    }

    /**
     * The second spare, id action_spare_second, is paired with SecondSpareTireWheelComponent. None
     * of the car screens shown registers a second spare.
     */
    private VehicleActionComponent createSpareSecondVehicleComponent() {
        final VehicleActionComponent vehicleActionComponent = new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_second), new SecondSpareTireWheelComponent()
        );

        return vehicleActionComponent;
    }

    @Override
    protected int getContentView() {
        // This layout must contain all fourteen action_* ids looked up by the factories above; any
        // missing id leaves its component built around null.
        return R.layout.activity_vehicle242_4_action;
    }
}
