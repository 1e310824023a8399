/*
 * Builds the tire-action screen for 20 wheel positions: two truck front tires, four truck rear
 * tires (left and right, each inner and outer), twelve trailer tires (front, middle and rear, each
 * left and right, inner and outer) and two spares. For each position, a private factory finds an
 * ActionTireComponent in the layout named by getContentView and pairs it with a new
 * position-specific wheel component inside a VehicleActionComponent. initialize hands all 20 pairs
 * to addActionComponent and then makes the activity the click listener of every tire view. Clicks
 * are then handled by whatever listener code the activity inherits from GenericActionActivity.
 */
package pl.com.weltano.activities.inspection.combination24_444;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerFrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TrailerRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_444.Combination24_444TruckRearRightOuterWheelComponent;

/**
 * Declares no onClick or listener interface of its own. Passing this to setOnClickListener
 * compiles only because GenericActionActivity, or a type above it, provides the listener type.
 * Everything here is wiring: which view id goes with which wheel component, and in what order the
 * pairs are registered.
 */
public class Combination24_444ActionActivity extends GenericActionActivity {

    /**
     * Runs in two passes over the same 20 locals: first build and register each
     * VehicleActionComponent, then attach this activity as the click listener of each one's tire
     * view. The local variables exist so the second pass can reach the same instances that were
     * registered. Adding a position means adding a factory, an addActionComponent call and a
     * setOnClickListener line. A tire left out of the second pass would be registered but would
     * not respond to taps.
     */
    @Override
    public void initialize() {
        // Registration order is truck front, truck rear, trailer front, trailer middle, trailer
        // rear, then spares. Any order-dependent behaviour in the base class follows this
        // sequence, so keep new positions in their group.
        VehicleActionComponent truckFrontLeftActionVehicleComponent = createTruckFrontLeftActionVehicleComponent();
        addActionComponent(truckFrontLeftActionVehicleComponent);
        VehicleActionComponent truckFrontRightActionVehicleComponent = createTruckFrontRightActionVehicleComponent();
        addActionComponent(truckFrontRightActionVehicleComponent);
        // Truck rear positions come in inner and outer pairs per side, giving four tires here
        // against two at the truck front.
        VehicleActionComponent truckRearLeftInnerActionVehicleComponent = createTruckRearLeftInnerActionVehicleComponent();
        addActionComponent(truckRearLeftInnerActionVehicleComponent);
        VehicleActionComponent truckRearLeftOuterActionVehicleComponent = createTruckRearLeftOuterActionVehicleComponent();
        addActionComponent(truckRearLeftOuterActionVehicleComponent);
        VehicleActionComponent truckRearRightInnerActionVehicleComponent = createTruckRearRightInnerActionVehicleComponent();
        addActionComponent(truckRearRightInnerActionVehicleComponent);
        VehicleActionComponent truckRearRightOuterActionVehicleComponent = createTruckRearRightOuterActionVehicleComponent();
        addActionComponent(truckRearRightOuterActionVehicleComponent);

        // The trailer block repeats one pattern for the front, middle and rear rows: left inner,
        // left outer, right inner, right outer. That is 3 rows times 4 tires, or 12 components,
        // and each uses its own wheel class.
        VehicleActionComponent trailerFrontLeftInnerActionVehicleComponent = createTrailerFrontLeftInnerActionVehicleComponent();
        addActionComponent(trailerFrontLeftInnerActionVehicleComponent);
        VehicleActionComponent trailerFrontLeftOuterActionVehicleComponent = createTrailerFrontLeftOuterActionVehicleComponent();
        addActionComponent(trailerFrontLeftOuterActionVehicleComponent);
        VehicleActionComponent trailerFrontRightInnerActionVehicleComponent = createTrailerFrontRightInnerActionVehicleComponent();
        addActionComponent(trailerFrontRightInnerActionVehicleComponent);
        VehicleActionComponent trailerFrontRightOuterActionVehicleComponent = createTrailerFrontRightOuterActionVehicleComponent();
        addActionComponent(trailerFrontRightOuterActionVehicleComponent);

        VehicleActionComponent trailerMiddleLeftInnerActionVehicleComponent = createTrailerMiddleLeftInnerActionVehicleComponent();
        addActionComponent(trailerMiddleLeftInnerActionVehicleComponent);
        VehicleActionComponent trailerMiddleLeftOuterActionVehicleComponent = createTrailerMiddleLeftOuterActionVehicleComponent();
        addActionComponent(trailerMiddleLeftOuterActionVehicleComponent);
        VehicleActionComponent trailerMiddleRightInnerActionVehicleComponent = createTrailerMiddleRightInnerActionVehicleComponent();
        addActionComponent(trailerMiddleRightInnerActionVehicleComponent);
        VehicleActionComponent trailerMiddleRightOuterActionVehicleComponent = createTrailerMiddleRightOuterActionVehicleComponent();
        addActionComponent(trailerMiddleRightOuterActionVehicleComponent);

        VehicleActionComponent trailerRearLeftInnerActionVehicleComponent = createTrailerRearLeftInnerActionVehicleComponent();
        addActionComponent(trailerRearLeftInnerActionVehicleComponent);
        VehicleActionComponent trailerRearLeftOuterActionVehicleComponent = createTrailerRearLeftOuterActionVehicleComponent();
        addActionComponent(trailerRearLeftOuterActionVehicleComponent);
        VehicleActionComponent trailerRearRightInnerActionVehicleComponent = createTrailerRearRightInnerActionVehicleComponent();
        addActionComponent(trailerRearRightInnerActionVehicleComponent);
        VehicleActionComponent trailerRearRightOuterActionVehicleComponent = createTrailerRearRightOuterActionVehicleComponent();
        addActionComponent(trailerRearRightOuterActionVehicleComponent);

        // The spares use the shared FirstSpareTireWheelComponent and SecondSpareTireWheelComponent
        // classes from the common package rather than Combination24_444 wheel classes. The two
        // spare slots therefore stay apart only through their view ids and these two classes.
        VehicleActionComponent spareFirstVehicleComponent = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstVehicleComponent);
        VehicleActionComponent spareSecondVehicleComponent = createSpareSecondVehicleComponent();
        addActionComponent(spareSecondVehicleComponent);

        // getActionTireComponent is read back from each VehicleActionComponent instead of reusing
        // the view looked up in the factory, because the factory keeps that view in a local. With
        // 20 calls, all registered positions, spares included, send taps to this one activity.
        truckFrontLeftActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckFrontRightActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        truckRearLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerFrontLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerMiddleLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerMiddleLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerMiddleRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerMiddleRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        trailerRearLeftInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearLeftOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearRightInnerActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearRightOuterActionVehicleComponent.getActionTireComponent().setOnClickListener(this);

        // Without these two lines the spare tiles would be listed through addActionComponent but
        // would not react to clicks.
        spareFirstVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareSecondVehicleComponent.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory follows one recipe: look up the tire view by a fixed id, cast it, and wrap it
     * with a newly constructed wheel component. Each call creates a fresh wheel instance, so no
     * wheel component is shared between two positions.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        // findViewById searches the activity's current content view, so this id has to exist in
        // the layout returned by getContentView. If the id is missing, the lookup returns null,
        // which is not checked here. If the id belongs to a view of another class, the cast throws
        // ClassCastException.
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_front_left);
        // The id and the wheel class must describe the same position. Swapping either one would
        // let a tap on one tire act on the data of another, and the compiler would not catch it.
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckFrontLeftWheelComponent());
    }

    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_front_right);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckFrontRightWheelComponent());
    }

    /**
     * Inner and outer tires on the same side use separate ids and wheel classes. A copy-paste slip
     * between these neighbouring factories is easy to miss.
     */
    private VehicleActionComponent createTruckRearLeftInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckRearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTruckRearLeftOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckRearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTruckRearRightInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckRearRightInnerWheelComponent());
    }

    private VehicleActionComponent createTruckRearRightOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_truck_rear_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TruckRearRightOuterWheelComponent());
    }

    /**
     * The trailer factories start here. The id prefix switches from truck to trailer, and the
     * wheel classes switch to the Combination24_444Trailer family.
     */
    private VehicleActionComponent createTrailerFrontLeftInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerFrontLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontLeftOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerFrontLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontRightInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerFrontRightInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontRightOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_front_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerFrontRightOuterWheelComponent());
    }

    /**
     * Middle-row trailer tires get their own ids and wheel classes. They are not reused from the
     * front or rear rows.
     */
    private VehicleActionComponent createTrailerMiddleLeftInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerMiddleLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerMiddleLeftOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerMiddleLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerMiddleRightInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerMiddleRightInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerMiddleRightOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_middle_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerMiddleRightOuterWheelComponent());
    }

    /**
     * The rear trailer row completes the 12 trailer positions wired in initialize.
     */
    private VehicleActionComponent createTrailerRearLeftInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_left_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerRearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerRearLeftOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_left_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerRearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerRearRightInnerActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_right_inner);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerRearRightInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerRearRightOuterActionVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_trailer_rear_right_outer);
        return new VehicleActionComponent(actionTireComponent, new Combination24_444TrailerRearRightOuterWheelComponent());
    }

    /**
     * The spare view ids, action_spare_first and action_spare_second, are looked up in the same
     * layout as the wheel positions.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_first);
        return new VehicleActionComponent(actionTireComponent, new FirstSpareTireWheelComponent());
    }

    /**
     * Mirrors createSpareFirstVehicleComponent with the second spare's id and wheel class. Both
     * spares are built independently, even though they share the common package.
     */
    private VehicleActionComponent createSpareSecondVehicleComponent() {
        final ActionTireComponent actionTireComponent = (ActionTireComponent) findViewById(R.id.action_spare_second);
        return new VehicleActionComponent(actionTireComponent, new SecondSpareTireWheelComponent());
    }

    /**
     * Supplies the layout whose views the factories above look up. Every R.id used in this class
     * must exist in this layout, or the lookups in initialize fail as described on
     * createTruckFrontLeftActionVehicleComponent.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_444_action;
    }
}
