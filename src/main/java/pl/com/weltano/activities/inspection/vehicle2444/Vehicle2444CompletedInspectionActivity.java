/*
 * Shows the results of a completed inspection for the 2444 wheel layout, one result component per
 * tire position plus the spare. initializeVehicleResultManager takes only the first
 * InspectionHolder from the given collection and passes that same holder to all fifteen
 * components. Each component pairs a tire view from the layout, cast to a left-side or right-side
 * result view, with a new wheel component for that position. Each component is then registered
 * with the inherited result manager, and this activity becomes the click listener of its tire
 * view. The registration order walks the left side from front to rear, then the right side from
 * rear to front, and ends with the spare.
 */
package pl.com.weltano.activities.inspection.vehicle2444;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444SecondRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2444.Vehicle2444ThirdRightOuterWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Keeps no fields; the result components live in the inherited VehicleInspectionResultManager, and
 * the layout that supplies the tire views comes from getContentView.
 */
public class Vehicle2444CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Builds, wires and registers the fifteen result components. Each block runs the same three
     * steps: create the component from the holder, make this activity the listener of its tire
     * view, and add it to the manager. The blocks run in the order left front, left second
     * inner/outer, left third inner/outer, left rear inner/outer, then right rear, right third,
     * right second and right front, and last the spare, so the manager receives them in that
     * sequence.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspectionHolders) {
        // Only the first holder is used; any further holders are ignored. An empty collection
        // makes next() throw NoSuchElementException before the assertion below is reached.
        InspectionHolder holder = inspectionHolders.iterator().next();
        // Spring's Assert.notNull throws IllegalArgumentException when the first element is null,
        // so no component is built from a missing holder.
        Assert.notNull(holder);

        // The tire view gets this activity as listener before the component is added to the
        // manager, so a click on any registered component reaches the inherited handler.
        VehicleInspectionResultComponent frontLeftVehicleInspectionResultComponent = createFrontLeftVehicleComponent(holder);
        frontLeftVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftVehicleInspectionResultComponent);

        // The left side continues from front to back: the second axle, then the third, then the
        // rear, each as an inner and an outer tire.
        VehicleInspectionResultComponent secondLeftInnerVehicleInspectionResultComponent = createSecondLeftInnerVehicleComponent(holder);
        secondLeftInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondLeftInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent secondLeftOuterVehicleInspectionResultComponent = createSecondLeftOuterVehicleComponent(holder);
        secondLeftOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondLeftOuterVehicleInspectionResultComponent);

        VehicleInspectionResultComponent thirdLeftInnerVehicleInspectionResultComponent = createThirdLeftInnerVehicleComponent(holder);
        thirdLeftInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdLeftInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent thirdLeftOuterVehicleInspectionResultComponent = createThirdLeftOuterVehicleComponent(holder);
        thirdLeftOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdLeftOuterVehicleInspectionResultComponent);

        VehicleInspectionResultComponent rearLeftInnerVehicleInspectionResultComponent = createRearLeftInnerVehicleComponent(holder);
        rearLeftInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent rearLeftOuterVehicleInspectionResultComponent = createRearLeftOuterVehicleComponent(holder);
        rearLeftOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftOuterVehicleInspectionResultComponent);

        // The right side starts at the rear and moves forward, the reverse of the left side. For
        // example, the rear right inner component follows rear left outer, and front right is the
        // fourteenth of fifteen.
        VehicleInspectionResultComponent rearRightInnerVehicleInspectionResultComponent = createRearRightInnerVehicleComponent(holder);
        rearRightInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent rearRightOuterVehicleInspectionResultComponent = createRearRightOuterVehicleComponent(holder);
        rearRightOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightOuterVehicleInspectionResultComponent);

        VehicleInspectionResultComponent thirdRightInnerVehicleInspectionResultComponent = createThirdRightInnerVehicleComponent(holder);
        thirdRightInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdRightInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent thirdRightOuterVehicleInspectionResultComponent = createThirdRightOuterVehicleComponent(holder);
        thirdRightOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdRightOuterVehicleInspectionResultComponent);

        VehicleInspectionResultComponent secondRightInnerVehicleInspectionResultComponent = createSecondRightInnerVehicleComponent(holder);
        secondRightInnerVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondRightInnerVehicleInspectionResultComponent);

        VehicleInspectionResultComponent secondRightOuterVehicleInspectionResultComponent = createSecondRightOuterVehicleComponent(holder);
        secondRightOuterVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondRightOuterVehicleInspectionResultComponent);

        VehicleInspectionResultComponent frontRightVehicleInspectionResultComponent = createFrontRightVehicleComponent(holder);
        frontRightVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightVehicleInspectionResultComponent);

        // The spare comes last and is handled like the mounted positions: it gets a listener and
        // is added to the same manager with the same holder.
        VehicleInspectionResultComponent spareFirstVehicleInspectionResultComponent = createSpareFirstVehicleComponent(holder);
        spareFirstVehicleInspectionResultComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstVehicleInspectionResultComponent);
    }

    /**
     * Left-side factories cast their view to VehicleInspectionResultTireComponentLeft. The cast
     * throws ClassCastException if the layout uses another view type under that id. A missing id
     * yields null from findViewById.
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left),
                new Vehicle2444FrontLeftWheelComponent(), holder);
    }

    /**
     * Right-side factories cast to VehicleInspectionResultTireComponentRight instead, so a
     * position's side in code must match the view type the layout declares for its id.
     */
    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right),
                new Vehicle2444FrontRightWheelComponent(), holder);
    }

    /**
     * The id, the cast type and the wheel class all encode the same position; changing one without
     * the others binds the result to the wrong tire or fails at the cast.
     */
    private VehicleInspectionResultComponent createSecondLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_second_left_inner),
                new Vehicle2444SecondLeftInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createSecondLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_second_left_outer),
                new Vehicle2444SecondLeftOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createSecondRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_second_right_inner),
                new Vehicle2444SecondRightInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createSecondRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_second_right_outer),
                new Vehicle2444SecondRightOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_third_left_inner),
                new Vehicle2444ThirdLeftInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_third_left_outer),
                new Vehicle2444ThirdLeftOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_third_right_inner),
                new Vehicle2444ThirdRightInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_third_right_outer),
                new Vehicle2444ThirdRightOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_inner),
                new Vehicle2444RearLeftInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_outer),
                new Vehicle2444RearLeftOuterWheelComponent(), holder);
    }

    /**
     * The rear right positions, like every right-side position, require the Right view type,
     * whether the tire is inner or outer.
     */
    private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_inner),
                new Vehicle2444RearRightInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_outer),
                new Vehicle2444RearRightOuterWheelComponent(), holder);
    }

    /**
     * The spare view is treated as a left-side result view, so the layout must declare
     * completed_inspection_spare_first with that type. The wheel class is the shared
     * FirstSpareTireWheelComponent rather than a 2444-specific one.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder holder) {
        VehicleInspectionResultTireComponentLeft tire = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(tire, new FirstSpareTireWheelComponent(), holder);
    }

    /**
     * Supplies the layout that must hold all fifteen completed_inspection_* ids with the view
     * types the factories cast to.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2444_completed_inspection;
    }
}
