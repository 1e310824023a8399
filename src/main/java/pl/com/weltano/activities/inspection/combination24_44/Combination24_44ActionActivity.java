/*
 * Builds the tap targets of an action screen for a truck-and-trailer layout with fourteen wheel
 * positions and two spares. Each position's ActionTireComponent view is looked up by id in the
 * layout returned by getContentView. It is paired with a new wheel component for that position,
 * wrapped in a VehicleActionComponent and handed to the superclass through addActionComponent.
 * Once all sixteen wrappers are registered, the activity is set as click listener on each tire
 * view, so taps on any wheel reach the click handling this class inherits from
 * GenericActionActivity.
 */
package pl.com.weltano.activities.inspection.combination24_44;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerFrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerFrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerFrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerFrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TrailerRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination24_44.Combination24_44TruckRearRightOuterWheelComponent;

/**
 * Defines only which positions exist, which view id and wheel class each uses, and which layout to
 * show. What addActionComponent does with the wrappers and how taps are answered are left to
 * GenericActionActivity.
 */
public class Combination24_44ActionActivity extends GenericActionActivity {

    /**
     * Creates sixteen VehicleActionComponents and registers them in a fixed order: truck front
     * left and right, truck rear left then right (inner before outer), trailer front and rear in
     * the same inner/outer pattern, then the first and second spare. Every create helper calls
     * findViewById, so this can only find its views once the layout from getContentView is the
     * activity's content. If an id is absent from that layout, findViewById yields null and the
     * helper passes that null on as the tire view.
     */
    @Override
    public void initialize() {
        // Each wrapper is built and registered before the next one is built. The local variable is
        // kept only so its tire view can get the click listener in the second block below.
        VehicleActionComponent truckFrontLeftWheelActionVehicleComponent = createTruckFrontLeftActionVehicleComponent();
        addActionComponent(truckFrontLeftWheelActionVehicleComponent);

        VehicleActionComponent truckFrontRightWheelActionVehicleComponent = createTruckFrontRightActionVehicleComponent();
        addActionComponent(truckFrontRightWheelActionVehicleComponent);

        VehicleActionComponent truckRearLeftInnerWheelActionVehicleComponent = createTruckRearLeftInnerActionVehicleComponent();
        addActionComponent(truckRearLeftInnerWheelActionVehicleComponent);

        VehicleActionComponent truckRearLeftOuterWheelActionVehicleComponent = createTruckRearLeftOuterActionVehicleComponent();
        addActionComponent(truckRearLeftOuterWheelActionVehicleComponent);

        VehicleActionComponent truckRearRightInnerWheelActionVehicleComponent = createTruckRearRightInnerActionVehicleComponent();
        addActionComponent(truckRearRightInnerWheelActionVehicleComponent);

        VehicleActionComponent truckRearRightOuterWheelActionVehicleComponent = createTruckRearRightOuterActionVehicleComponent();
        addActionComponent(truckRearRightOuterWheelActionVehicleComponent);

        VehicleActionComponent trailerFrontLeftInnerWheelActionVehicleComponent = createTrailerFrontLeftInnerActionVehicleComponent();
        addActionComponent(trailerFrontLeftInnerWheelActionVehicleComponent);

        VehicleActionComponent trailerFrontLeftOuterWheelActionVehicleComponent = createTrailerFrontLeftOuterActionVehicleComponent();
        addActionComponent(trailerFrontLeftOuterWheelActionVehicleComponent);

        VehicleActionComponent trailerFrontRightInnerWheelActionVehicleComponent = createTrailerFrontRightInnerActionVehicleComponent();
        addActionComponent(trailerFrontRightInnerWheelActionVehicleComponent);

        VehicleActionComponent trailerFrontRightOuterWheelActionVehicleComponent = createTrailerFrontRightOuterActionVehicleComponent();
        addActionComponent(trailerFrontRightOuterWheelActionVehicleComponent);

        VehicleActionComponent trailerRearLeftInnerWheelActionVehicleComponent = createTrailerRearLeftInnerActionVehicleComponent();
        addActionComponent(trailerRearLeftInnerWheelActionVehicleComponent);

        VehicleActionComponent trailerRearLeftOuterWheelActionVehicleComponent = createTrailerRearLeftOuterActionVehicleComponent();
        addActionComponent(trailerRearLeftOuterWheelActionVehicleComponent);

        VehicleActionComponent trailerRearRightInnerWheelActionVehicleComponent = createTrailerRearRightInnerActionVehicleComponent();
        addActionComponent(trailerRearRightInnerWheelActionVehicleComponent);

        VehicleActionComponent trailerRearRightOuterWheelActionVehicleComponent = createTrailerRearRightOuterActionVehicleComponent();
        addActionComponent(trailerRearRightOuterWheelActionVehicleComponent);

        // The two spares use FirstSpareTireWheelComponent and SecondSpareTireWheelComponent from
        // the common package instead of a Combination24_44 wheel class. They are registered last,
        // after all fourteen running wheels.
        VehicleActionComponent spareFirstWheel = createSpareFirstVehicleComponent();
        addActionComponent(spareFirstWheel);

        VehicleActionComponent spareSecondWheel = createSpareSecondVehicleComponent();
        addActionComponent(spareSecondWheel);

        // Listeners are attached only after all sixteen wrappers have been added, and only to the
        // ActionTireComponent returned by each wrapper. Passing this sends every one of the
        // sixteen taps to the same handler, which must tell the views apart by itself.
        truckFrontLeftWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckFrontRightWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearLeftOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        truckRearRightOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontLeftInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontLeftOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontRightInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerFrontRightOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearLeftInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearLeftOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearRightInnerWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        trailerRearRightOuterWheelActionVehicleComponent.getActionTireComponent().setOnClickListener(this);
        spareFirstWheel.getActionTireComponent().setOnClickListener(this);
        spareSecondWheel.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * All create helpers follow one pattern: find the view by its R.id, cast it to
     * ActionTireComponent, and pair it with a new wheel component for the same position. The cast
     * throws ClassCastException if the layout declares that id on a view of another type. A new
     * wheel component is made on every call, so no two wrappers share one.
     */
    private VehicleActionComponent createTruckFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_front_left), new Combination24_44TruckFrontLeftWheelComponent());
    }

    private VehicleActionComponent createTruckFrontRightActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_front_right), new Combination24_44TruckFrontRightWheelComponent());
    }

    private VehicleActionComponent createTruckRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_rear_left_inner), new Combination24_44TruckRearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTruckRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_rear_left_outer), new Combination24_44TruckRearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTruckRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_rear_right_inner), new Combination24_44TruckRearRightInnerWheelComponent());
    }

    private VehicleActionComponent createTruckRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_truck_rear_right_outer), new Combination24_44TruckRearRightOuterWheelComponent());
    }

    /**
     * Trailer helpers differ from the truck ones only in the id prefix and wheel class. Going by
     * the ids, the trailer has inner and outer wheels on both axles, while the truck front axle
     * has a single left and a single right wheel.
     */
    private VehicleActionComponent createTrailerFrontLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_front_left_inner), new Combination24_44TrailerFrontLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_front_left_outer), new Combination24_44TrailerFrontLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_front_right_inner), new Combination24_44TrailerFrontRightInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerFrontRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_front_right_outer), new Combination24_44TrailerFrontRightOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_rear_left_inner), new Combination24_44TrailerRearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_rear_left_outer), new Combination24_44TrailerRearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createTrailerRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_rear_right_inner), new Combination24_44TrailerRearRightInnerWheelComponent());
    }

    private VehicleActionComponent createTrailerRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent((ActionTireComponent) findViewById(R.id.action_trailer_rear_right_outer), new Combination24_44TrailerRearRightOuterWheelComponent());
    }

    /**
     * This is the same pattern as the helpers above, with the looked-up view held in a local
     * variable first. R.id.action_spare_first must exist in the layout from getContentView, or a
     * null tire view is wrapped.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        ActionTireComponent tireComponent = (ActionTireComponent) findViewById(R.id.action_spare_first);
        return new VehicleActionComponent(tireComponent, new FirstSpareTireWheelComponent());
    }

    /**
     * This is the second spare's counterpart of the helper above, differing only in the id and the
     * spare wheel class.
     */
    private VehicleActionComponent createSpareSecondVehicleComponent() {
        ActionTireComponent tireComponent = (ActionTireComponent) findViewById(R.id.action_spare_second);
        return new VehicleActionComponent(tireComponent, new SecondSpareTireWheelComponent());
    }

    /**
     * Layout resource for this screen. Every R.id.action_* id looked up in the create helpers must
     * be declared in it as an ActionTireComponent.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_44_action;
    }
}
