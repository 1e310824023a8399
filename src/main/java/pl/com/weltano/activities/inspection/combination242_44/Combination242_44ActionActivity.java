/*
 * Builds the action screen for a truck-and-trailer combination with eighteen tire positions: two
 * truck front, four truck middle, two truck rear, four trailer front, four trailer rear and two
 * spares (2 + 4 + 2 + 4 + 4 + 2 = 18). For each position a private factory looks up the tire view
 * by id in the layout named by getContentView, creates a new wheel component for that position and
 * wraps both in a VehicleActionComponent. initialize registers all eighteen with the inherited
 * addActionComponent and then makes this activity the click listener of every tire view. The
 * factories depend on view lookup, so initialize needs the layout to be inflated before it runs.
 */
package pl.com.weltano.activities.inspection.combination242_44;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckRearRightWheelComponent;

/**
 * Declares no onClick method of its own, so whatever handles the taps wired up in initialize comes
 * from GenericActionActivity. It keeps no fields: after initialize returns, the components can be
 * reached only through what the base class stored.
 */
public class Combination242_44ActionActivity extends GenericActionActivity {


    @Override
    public void initialize() {
        // Registration follows one fixed sequence: truck front, middle and rear, then trailer
        // front and rear, then the first and second spares. Each local variable is kept after
        // addActionComponent, because the listener pass below reaches the tire view through it.
        VehicleActionComponent actionTruckFrontLeftVehicle = createTruckFrontLeftActionVehicleComponent();
        addActionComponent(actionTruckFrontLeftVehicle);

        VehicleActionComponent actionTruckFrontRightVehicle = createTruckFrontRightActionVehicleComponent();
        addActionComponent(actionTruckFrontRightVehicle);

        VehicleActionComponent actionTruckMiddleLeftInnerVehicle = createTruckMiddleLeftInnerActionVehicleComponent();
        addActionComponent(actionTruckMiddleLeftInnerVehicle);

        VehicleActionComponent actionTruckMiddleLeftOuterVehicle = createTruckMiddleLeftOuterActionVehicleComponent();
        addActionComponent(actionTruckMiddleLeftOuterVehicle);

        VehicleActionComponent actionTruckMiddleRightInnerVehicle = createTruckMiddleRightInnerActionVehicleComponent();
        addActionComponent(actionTruckMiddleRightInnerVehicle);

        VehicleActionComponent actionTruckMiddleRightOuterVehicle = createTruckMiddleRightOuterActionVehicleComponent();
        addActionComponent(actionTruckMiddleRightOuterVehicle);

        VehicleActionComponent actionTruckRearLeftVehicle = createTruckRearLeftActionVehicleComponent();
        addActionComponent(actionTruckRearLeftVehicle);

        VehicleActionComponent actionTruckRearRightVehicle = createTruckRearRightActionVehicleComponent();
        addActionComponent(actionTruckRearRightVehicle);

        VehicleActionComponent actionTrailerFrontLeftInnerVehicle = createTrailerFrontLeftInnerActionVehicleComponent();
        addActionComponent(actionTrailerFrontLeftInnerVehicle);

        VehicleActionComponent actionTrailerFrontLeftOuterVehicle = createTrailerFrontLeftOuterActionVehicleComponent();
        addActionComponent(actionTrailerFrontLeftOuterVehicle);

        VehicleActionComponent actionTrailerFrontRightInnerVehicle = createTrailerFrontRightInnerActionVehicleComponent();
        addActionComponent(actionTrailerFrontRightInnerVehicle);

        VehicleActionComponent actionTrailerFrontRightOuterVehicle = createTrailerFrontRightOuterActionVehicleComponent();
        addActionComponent(actionTrailerFrontRightOuterVehicle);

        VehicleActionComponent actionTrailerRearLeftInnerVehicle = createTrailerRearLeftInnerActionVehicleComponent();
        addActionComponent(actionTrailerRearLeftInnerVehicle);

        VehicleActionComponent actionTrailerRearLeftOuterVehicle = createTrailerRearLeftOuterActionVehicleComponent();
        addActionComponent(actionTrailerRearLeftOuterVehicle);

        VehicleActionComponent actionTrailerRearRightInnerVehicle = createTrailerRearRightInnerActionVehicleComponent();
        addActionComponent(actionTrailerRearRightInnerVehicle);

        VehicleActionComponent actionTrailerRearRightOuterVehicle = createTrailerRearRightOuterActionVehicleComponent();
        addActionComponent(actionTrailerRearRightOuterVehicle);

        // The spare positions are built the same way as the wheel positions. Their wheel
        // components come from the common inspection package rather than the combination242_44
        // package.
        VehicleActionComponent actionSpareFirstVehicle = createSpareFirstVehicleComponent();
        addActionComponent(actionSpareFirstVehicle);

        VehicleActionComponent actionSpareSecondVehicle = createSpareSecondVehicleComponent();
        addActionComponent(actionSpareSecondVehicle);

        // Passes this activity as the listener, so a tap on any of the eighteen tires goes to the
        // same inherited handler. That handler has to tell the tires apart by the view it
        // receives. The tire view is reached through the component's getter rather than the local
        // findViewById result, so the listener is set on whatever view the component exposes.
        actionTruckFrontLeftVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckFrontRightVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckMiddleLeftInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckMiddleLeftOuterVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckMiddleRightInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckMiddleRightOuterVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckRearLeftVehicle.getActionTireComponent().setOnClickListener(this);
        actionTruckRearRightVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerFrontLeftInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerFrontLeftOuterVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerFrontRightInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerFrontRightOuterVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerRearLeftInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerRearLeftOuterVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerRearRightInnerVehicle.getActionTireComponent().setOnClickListener(this);
        actionTrailerRearRightOuterVehicle.getActionTireComponent().setOnClickListener(this);
        // The two spare tires get the same listener as the road wheels, so any handling by
        // position must also cover the spare components.
        actionSpareFirstVehicle.getActionTireComponent().setOnClickListener(this);
        actionSpareSecondVehicle.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each factory follows one pattern: find the ActionTireComponent with a fixed id, build a new
     * wheel component for the matching position, and return a VehicleActionComponent pairing the
     * two. The id must exist in the layout from getContentView and name an ActionTireComponent, or
     * the cast throws ClassCastException. Each call creates a new wheel component, so calling a
     * factory twice gives two separate components on the same view.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_front_left);
        Combination242_44TruckFrontLeftWheelComponent wheelComponent = new Combination242_44TruckFrontLeftWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * Truck front right is the mirror of the front-left factory above and differs only in the view
     * id and the wheel component class. The id and the component type must name the same side and
     * position, or taps on one tire would act on another wheel's data.
     */
    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_front_right);
        Combination242_44TruckFrontRightWheelComponent wheelComponent = new Combination242_44TruckFrontRightWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * The truck middle axle has an inner and an outer tire on each side, which makes four
     * factories and four view ids. The truck front and rear positions have a single tire per side.
     */
    private VehicleActionComponent createTruckMiddleLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_middle_left_inner);
        Combination242_44TruckMiddleLeftInnerWheelComponent wheelComponent = new Combination242_44TruckMiddleLeftInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * The outer tire on the left middle axle has its own view id, distinct from the inner one.
     * Swapping the two ids would pair each view with the other tire's wheel component without any
     * error.
     */
    private VehicleActionComponent createTruckMiddleLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_middle_left_outer);
        Combination242_44TruckMiddleLeftOuterWheelComponent wheelComponent = new Combination242_44TruckMiddleLeftOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTruckMiddleRightInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_middle_right_inner);
        Combination242_44TruckMiddleRightInnerWheelComponent wheelComponent = new Combination242_44TruckMiddleRightInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTruckMiddleRightOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_middle_right_outer);
        Combination242_44TruckMiddleRightOuterWheelComponent wheelComponent = new Combination242_44TruckMiddleRightOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * The truck rear axle, like the front, has one position per side, so these two factories
     * finish the eight truck positions.
     */
    private VehicleActionComponent createTruckRearLeftActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_rear_left);
        Combination242_44TruckRearLeftWheelComponent wheelComponent = new Combination242_44TruckRearLeftWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTruckRearRightActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_truck_rear_right);
        Combination242_44TruckRearRightWheelComponent wheelComponent = new Combination242_44TruckRearRightWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * The trailer positions begin here. Both trailer axles, front and rear, have inner and outer
     * tires on each side, giving eight trailer factories. Every one pairs a trailer_ view id with
     * the Combination242_44Trailer wheel class for the same axle, side and inner or outer slot.
     */
    private VehicleActionComponent createTrailerFrontLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_front_left_inner);
        Combination242_44TrailerFrontLeftInnerWheelComponent wheelComponent = new Combination242_44TrailerFrontLeftInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerFrontLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_front_left_outer);
        Combination242_44TrailerFrontLeftOuterWheelComponent wheelComponent = new Combination242_44TrailerFrontLeftOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerFrontRightInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_front_right_inner);
        Combination242_44TrailerFrontRightInnerWheelComponent wheelComponent = new Combination242_44TrailerFrontRightInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerFrontRightOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_front_right_outer);
        Combination242_44TrailerFrontRightOuterWheelComponent wheelComponent = new Combination242_44TrailerFrontRightOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * The trailer rear axle follows the same inner and outer split as the trailer front. Its four
     * factories differ only in the rear view ids and the rear wheel component classes.
     */
    private VehicleActionComponent createTrailerRearLeftInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_rear_left_inner);
        Combination242_44TrailerRearLeftInnerWheelComponent wheelComponent = new Combination242_44TrailerRearLeftInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerRearLeftOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_rear_left_outer);
        Combination242_44TrailerRearLeftOuterWheelComponent wheelComponent = new Combination242_44TrailerRearLeftOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerRearRightInnerActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_rear_right_inner);
        Combination242_44TrailerRearRightInnerWheelComponent wheelComponent = new Combination242_44TrailerRearRightInnerWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    private VehicleActionComponent createTrailerRearRightOuterActionVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_trailer_rear_right_outer);
        Combination242_44TrailerRearRightOuterWheelComponent wheelComponent = new Combination242_44TrailerRearRightOuterWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * Builds the first spare position. It pairs the action_spare_first view with a
     * FirstSpareTireWheelComponent, which is not specific to this combination.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_spare_first);
        FirstSpareTireWheelComponent wheelComponent = new FirstSpareTireWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    /**
     * Builds the second spare position from action_spare_second and a
     * SecondSpareTireWheelComponent. Keeping the first and second spare classes apart stops the
     * two spare views from sharing one wheel component type.
     */
    private VehicleActionComponent createSpareSecondVehicleComponent() {
        ActionTireComponent actionTire = (ActionTireComponent) findViewById(R.id.action_spare_second);
        SecondSpareTireWheelComponent wheelComponent = new SecondSpareTireWheelComponent();

        return new VehicleActionComponent(actionTire, wheelComponent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_44_action;
    }

}
