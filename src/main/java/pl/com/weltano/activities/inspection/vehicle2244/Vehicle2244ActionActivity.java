/*
 * Builds the action screen for a vehicle with twelve road-wheel positions and one spare. Each tire
 * view is found by id and paired with a new wheel-position component. Each pair goes to the
 * inherited action list, and this activity then becomes the click listener on every tire view. The
 * creator methods are independent factories. initialize is their only caller, so it alone fixes
 * the order in which the base receives components and the point at which listeners are attached.
 */
package pl.com.weltano.activities.inspection.vehicle2244;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.action.GenericActionActivity;
import pl.com.weltano.components.action.ActionTireComponent;
import pl.com.weltano.components.action.VehicleActionComponent;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244SecondLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244SecondRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2244.Vehicle2244ThirdRightOuterWheelComponent;

public class Vehicle2244ActionActivity extends GenericActionActivity {

    /**
     * Adds thirteen components: the front, second, third and rear axles in that order, left before
     * right within an axle, inner before outer, and the spare last. Only after all are added does
     * it wire listeners, so every component is already in the base's list when a tap can first
     * arrive.
     */
    @Override
    public void initialize() {
        VehicleActionComponent frontLeft = createFrontLeftActionVehicleComponent();
        addActionComponent(frontLeft);
        VehicleActionComponent frontRight = createFrontRightActionVehicleComponent();
        addActionComponent(frontRight);
        // The second axle has one position per side. Despite the Inner in their names, these two
        // creators use the plain second-left and second-right views and wheel components.
        VehicleActionComponent secondLeftInner = createSecondLeftInnerActionVehicleComponent();
        addActionComponent(secondLeftInner);
        VehicleActionComponent secondRightInner = createSecondRightInnerActionVehicleComponent();
        addActionComponent(secondRightInner);
        // The third and rear axles each take four positions, an inner and an outer on each side.
        VehicleActionComponent thirdLeftInner = createThirdLeftInnerActionVehicleComponent();
        addActionComponent(thirdLeftInner);
        VehicleActionComponent thirdLeftOuter = createThirdLeftOuterActionVehicleComponent();
        addActionComponent(thirdLeftOuter);
        VehicleActionComponent thirdRightInner = createThirdRightInnerActionVehicleComponent();
        addActionComponent(thirdRightInner);
        VehicleActionComponent thirdRightOuter = createThirdRightOuterActionVehicleComponent();
        addActionComponent(thirdRightOuter);
        VehicleActionComponent rearLeftInner = createRearLeftInnerActionVehicleComponent();
        addActionComponent(rearLeftInner);
        VehicleActionComponent rearLeftOuter = createRearLeftOuterActionVehicleComponent();
        addActionComponent(rearLeftOuter);
        VehicleActionComponent rearRightInner = createRearRightInnerActionVehicleComponent();
        addActionComponent(rearRightInner);
        VehicleActionComponent rearRightOuter = createRearRightOuterActionVehicleComponent();
        addActionComponent(rearRightOuter);
        VehicleActionComponent spareFirst = createSpareFirstVehicleComponent();
        addActionComponent(spareFirst);
        // Every tire view gets this same activity as its listener, so a single click handler
        // receives taps from all thirteen views and has to tell them apart itself. Attaching a
        // listener dereferences the looked-up view, so a view id that resolves to nothing fails
        // here rather than in the creators.
        frontLeft.getActionTireComponent().setOnClickListener(this);
        frontRight.getActionTireComponent().setOnClickListener(this);
        secondLeftInner.getActionTireComponent().setOnClickListener(this);
        secondRightInner.getActionTireComponent().setOnClickListener(this);
        thirdLeftInner.getActionTireComponent().setOnClickListener(this);
        thirdLeftOuter.getActionTireComponent().setOnClickListener(this);
        thirdRightInner.getActionTireComponent().setOnClickListener(this);
        thirdRightOuter.getActionTireComponent().setOnClickListener(this);
        rearLeftInner.getActionTireComponent().setOnClickListener(this);
        rearLeftOuter.getActionTireComponent().setOnClickListener(this);
        rearRightInner.getActionTireComponent().setOnClickListener(this);
        rearRightOuter.getActionTireComponent().setOnClickListener(this);
        spareFirst.getActionTireComponent().setOnClickListener(this);
    }

    /**
     * Each creator wraps the tire view with the matching id together with a freshly constructed
     * wheel-position component. The cast throws ClassCastException if that id belongs to a view of
     * another type. Calling a creator twice gives two components around the same view, but each
     * has its own wheel component.
     */
    private VehicleActionComponent createFrontLeftActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_left),
                new Vehicle2244FrontLeftWheelComponent());
    }

    private VehicleActionComponent createFrontRightActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_front_right),
                new Vehicle2244FrontRightWheelComponent());
    }

    /**
     * Pairs the action_second_left view with the second-left wheel component. There is no separate
     * outer variant for this axle.
     */
    private VehicleActionComponent createSecondLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_second_left),
                new Vehicle2244SecondLeftWheelComponent());
    }

    /**
     * Right-hand counterpart of the second-axle creator: the action_second_right view with the
     * second-right wheel component.
     */
    private VehicleActionComponent createSecondRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_second_right),
                new Vehicle2244SecondRightWheelComponent());
    }

    private VehicleActionComponent createThirdLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_third_left_inner),
                new Vehicle2244ThirdLeftInnerWheelComponent());
    }

    private VehicleActionComponent createThirdLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_third_left_outer),
                new Vehicle2244ThirdLeftOuterWheelComponent());
    }

    private VehicleActionComponent createThirdRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_third_right_inner),
                new Vehicle2244ThirdRightInnerWheelComponent());
    }

    private VehicleActionComponent createThirdRightOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_third_right_outer),
                new Vehicle2244ThirdRightOuterWheelComponent());
    }

    private VehicleActionComponent createRearLeftInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_left_inner),
                new Vehicle2244RearLeftInnerWheelComponent());
    }

    private VehicleActionComponent createRearLeftOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_left_outer),
                new Vehicle2244RearLeftOuterWheelComponent());
    }

    private VehicleActionComponent createRearRightInnerActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_right_inner),
                new Vehicle2244RearRightInnerWheelComponent());
    }

    private VehicleActionComponent createRearRightOuterActionVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_rear_right_outer),
                new Vehicle2244RearRightOuterWheelComponent());
    }

    /**
     * The spare uses the shared FirstSpareTireWheelComponent rather than a class from the
     * vehicle2244 wheel package, unlike the twelve road-wheel positions.
     */
    private VehicleActionComponent createSpareFirstVehicleComponent() {
        return new VehicleActionComponent(
                (ActionTireComponent) findViewById(R.id.action_spare_first),
                new FirstSpareTireWheelComponent());
    }

    /**
     * Layout resource for this screen. The thirteen action_* ids looked up above are expected to
     * resolve to ActionTireComponent views when initialize runs.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2244_action;
    }
}
