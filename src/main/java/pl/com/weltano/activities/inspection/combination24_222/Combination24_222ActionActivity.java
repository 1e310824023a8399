/*
 * Sets up the action screen for the 24_222 truck-and-trailer combination, where each tire position
 * is a tappable view. initialize builds fourteen VehicleActionComponents: two truck front, four
 * truck rear (inner and outer on each side), two each for trailer front, middle and rear, and two
 * spares. Each one comes from a private factory that pairs an ActionTireComponent found by view id
 * with a fresh wheel component naming that position. Every component is registered with
 * addActionComponent, and then the activity sets itself as the click listener of every tire view.
 * This class defines no click handler, so taps are handled by the inherited implementation.
 */
package pl.com.weltano.activities.inspection.combination24_222;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerMiddleLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerMiddleRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TrailerRearRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_222.Combination24_222TruckRearRightOuterWheelComponent;

/**
 * Only layout selection and tire wiring are specific to this combination; all action behaviour
 * comes from GenericActionActivity.
 */
public class Combination24_222ActionActivity extends GenericActionActivity {

    /**
     * Runs in two passes: the first creates and registers all fourteen components, and the second
     * attaches the listener to each one's tire view. A new tire position therefore needs a factory
     * method, an addActionComponent call and a setOnClickListener call; leaving out the last keeps
     * the tire registered but unresponsive to taps.
     */
    @Override
    public void initialize() {
        // initialize action vehicle components
        final VehicleActionComponent truckFrontLeftActionVehicleComponent        = createTruckFrontLeftActionVehicleComponent();
        // Registration follows the order truck front, truck rear, trailer front, middle, rear,
        // then the two spares.
        this.addActionComponent(truckFrontLeftActionVehicleComponent);
        final VehicleActionComponent truckFrontRightActionVehicleComponent       = createTruckFrontRightActionVehicleComponent();
        this.addActionComponent(truckFrontRightActionVehicleComponent);

        // The truck's rear axle has twin tires, so each side has separate inner and outer
        // components.
        final VehicleActionComponent truckRearLeftInnerActionVehicleComponent    = createTruckRearLeftInnerActionVehicleComponent();
        this.addActionComponent(truckRearLeftInnerActionVehicleComponent);
        final VehicleActionComponent truckRearLeftOuterActionVehicleComponent    = createTruckRearLeftOuterActionVehicleComponent();
        this.addActionComponent(truckRearLeftOuterActionVehicleComponent);
        final VehicleActionComponent truckRearRightInnerActionVehicleComponent   = createTruckRearRightInnerActionVehicleComponent();
        this.addActionComponent(truckRearRightInnerActionVehicleComponent);
        final VehicleActionComponent truckRearRightOuterActionVehicleComponent   = createTruckRearRightOuterActionVehicleComponent();
        this.addActionComponent(truckRearRightOuterActionVehicleComponent);

        // Trailer axles have single tires, so only left and right exist for front, middle and
        // rear.
        final VehicleActionComponent trailerFrontLeftActionVehicleComponent      = createTrailerFrontLeftActionVehicleComponent();
        this.addActionComponent(trailerFrontLeftActionVehicleComponent);
        final VehicleActionComponent trailerFrontRightActionVehicleComponent     = createTrailerFrontRightActionVehicleComponent();
        this.addActionComponent(trailerFrontRightActionVehicleComponent);

        final VehicleActionComponent trailerMiddleLeftActionVehicleComponent     = createTrailerMiddleLeftActionVehicleComponent();
        this.addActionComponent(trailerMiddleLeftActionVehicleComponent);
        final VehicleActionComponent trailerMiddleRightActionVehicleComponent    = createTrailerMiddleRightActionVehicleComponent();
        this.addActionComponent(trailerMiddleRightActionVehicleComponent);

        final VehicleActionComponent trailerRearLeftActionVehicleComponent       = createTrailerRearLeftActionVehicleComponent();
        this.addActionComponent(trailerRearLeftActionVehicleComponent);
        final VehicleActionComponent trailerRearRightActionVehicleComponent      = createTrailerRearRightActionVehicleComponent();
        this.addActionComponent(trailerRearRightActionVehicleComponent);

        // Both spares use the shared FirstSpareTireWheelComponent and
        // SecondSpareTireWheelComponent rather than combination-specific classes.
        final VehicleActionComponent spareFirstActionVehicleComponent            = createSpareFirstVehicleComponent();
        this.addActionComponent(spareFirstActionVehicleComponent);
        final VehicleActionComponent spareSecondActionVehicleComponent           = createSpareSecondVehicleComponent();
        this.addActionComponent(spareSecondActionVehicleComponent);

        // add listeners to vehicles
        truckFrontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        // `this` is passed as the listener, so the activity must itself be a click listener; the
        // same handler receives taps from all fourteen tires and has to tell them apart by the
        // clicked view.
        truckFrontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        truckRearLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerFrontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerMiddleLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerMiddleRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerRearLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        // The spare tires are tappable the same way as the mounted ones.
        spareFirstActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareSecondActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory follows one pattern: look up the tire view by id, cast it, and wrap it with a
     * new wheel component for that position. A missing id yields null here, and a view of a
     * different class fails at the cast.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_front_left);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckFrontLeftWheelComponent());
    }

    /**
     * Same pattern for the truck's front right position.
     */
    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_front_right);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckFrontRightWheelComponent());
    }

    /**
     * Inner and outer twins on the same side have distinct ids and wheel classes, so swapping them
     * in the layout mislabels both tires.
     */
    private VehicleActionComponent createTruckRearLeftInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_left_inner);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckRearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTruckRearLeftOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_left_outer);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckRearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTruckRearRightInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_right_inner);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckRearRightInnerWheelComponent());
    }

    /**
     * Last of the four rear twin positions of the truck.
     */
    private VehicleActionComponent createTruckRearRightOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_right_outer);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TruckRearRightOuterWheelComponent());
    }

    /**
     * Trailer factories use the same Combination24_222 wheel classes as the truck ones, differing
     * only in position.
     */
    private VehicleActionComponent createTrailerFrontLeftActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_left);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerFrontLeftWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontRightActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_right);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerFrontRightWheelComponent());
    }

    /**
     * Middle trailer axle, which exists only on the trailer side of this combination.
     */
    private VehicleActionComponent createTrailerMiddleLeftActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_left);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerMiddleLeftWheelComponent());
    }

    private VehicleActionComponent createTrailerMiddleRightActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_right);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerMiddleRightWheelComponent());
    }

    private VehicleActionComponent createTrailerRearLeftActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_left);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerRearLeftWheelComponent());
    }

    /**
     * Last mounted-tire factory; the spare factories follow.
     */
    private VehicleActionComponent createTrailerRearRightActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_right);
        return new VehicleActionComponent(actionTireComponent,
                new Combination24_222TrailerRearRightWheelComponent());
    }

    /**
     * The first spare's view id is action_spare_first, and it pairs with
     * FirstSpareTireWheelComponent.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_first);
        return new VehicleActionComponent(actionTireComponent,
                new FirstSpareTireWheelComponent());
    }

    /**
     * The second spare is paired with SecondSpareTireWheelComponent, so the two spares stay
     * distinct.
     */
    private VehicleActionComponent createSpareSecondVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_second);
        return new VehicleActionComponent(actionTireComponent,
                new SecondSpareTireWheelComponent());
    }

    /**
     * Layout that must contain every action_* id used by the factory methods.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_222_action;
    }
}
