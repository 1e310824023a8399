/*
 * Builds the completed-inspection screen for the same twelve-wheel-plus-spare layout. One
 * InspectionHolder is taken from the incoming results, and each tire view is wrapped with its
 * wheel-position component and that holder. Each wrapper is wired to this activity as click
 * listener and added to the inherited result manager. The creator methods differ only in view id,
 * in whether the view is cast to the left-hand or right-hand result tire type, and in the wheel
 * component. Every position is built from the same holder, and initializeVehicleResultManager
 * alone sets the order in which the manager receives the thirteen components.
 */
package pl.com.weltano.activities.inspection.vehicle2244;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle2244CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Uses only the first holder the iterator returns and ignores the rest. Which element comes
     * first depends on the collection's iteration order. An empty collection makes next() throw
     * NoSuchElementException before the assertion runs; Assert.notNull only rejects a null first
     * element, with IllegalArgumentException. The manager receives the left side front to rear,
     * then the right side rear to front, then the spare. For example, entry six is rear-left
     * outer, entry seven is rear-right inner and entry thirteen is the spare.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> results) {
        InspectionHolder holder = results.iterator().next();
        Assert.notNull(holder);
        // Every position goes through the same three steps: build the component, make this
        // activity the listener on its tire view, then hand it to the manager. The listener is in
        // place before the manager sees the component.
        VehicleInspectionResultComponent frontLeftVehicleComponent = createFrontLeftVehicleComponent(holder);
        frontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftVehicleComponent);
        VehicleInspectionResultComponent secondLeftVehicleComponent = createSecondLeftVehicleComponent(holder);
        secondLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondLeftVehicleComponent);
        // On the third axle the inner wheel is added before the outer one, and the rear axle below
        // follows the same rule.
        VehicleInspectionResultComponent thirdLeftInnerVehicleComponent = createThirdLeftInnerVehicleComponent(holder);
        thirdLeftInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdLeftInnerVehicleComponent);
        VehicleInspectionResultComponent thirdLeftOuterVehicleComponent = createThirdLeftOuterVehicleComponent(holder);
        thirdLeftOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdLeftOuterVehicleComponent);
        VehicleInspectionResultComponent rearLeftInnerVehicleComponent = createRearLeftInnerVehicleComponent(holder);
        rearLeftInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftInnerVehicleComponent);
        VehicleInspectionResultComponent rearLeftOuterVehicleComponent = createRearLeftOuterVehicleComponent(holder);
        rearLeftOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftOuterVehicleComponent);
        // After rear-left outer the order turns to the right side and walks it from rear to front,
        // still inner before outer on each axle.
        VehicleInspectionResultComponent rearRightInnerVehicleComponent = createRearRightInnerVehicleComponent(holder);
        rearRightInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightInnerVehicleComponent);
        VehicleInspectionResultComponent rearRightOuterVehicleComponent = createRearRightOuterVehicleComponent(holder);
        rearRightOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightOuterVehicleComponent);
        VehicleInspectionResultComponent thirdRightInnerVehicleComponent = createThirdRightInnerVehicleComponent(holder);
        thirdRightInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdRightInnerVehicleComponent);
        VehicleInspectionResultComponent thirdRightOuterVehicleComponent = createThirdRightOuterVehicleComponent(holder);
        thirdRightOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(thirdRightOuterVehicleComponent);
        // The second-right and front-right positions come last among the road wheels, mirroring
        // the left side's start.
        VehicleInspectionResultComponent secondRightVehicleComponent = createSecondRightVehicleComponent(holder);
        secondRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondRightVehicleComponent);
        VehicleInspectionResultComponent frontRightVehicleComponent = createFrontRightVehicleComponent(holder);
        frontRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightVehicleComponent);
        // The spare follows front right as the thirteenth and final entry.
        VehicleInspectionResultComponent spareFirst = createSpareFirstVehicleComponent(holder);
        spareFirst.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirst);
    }

    /**
     * Each creator looks up one result tire view by id and casts it to the left or right variant
     * according to the vehicle side. It then builds the component from that view, a new
     * wheel-position component and the shared holder. A view of any other type under that id makes
     * the cast throw ClassCastException.
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left),
                new Vehicle2244FrontLeftWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right),
                new Vehicle2244FrontRightWheelComponent(), holder);
    }

    /**
     * The second axle has a single position per side, so there is no inner/outer pair here.
     */
    private VehicleInspectionResultComponent createSecondLeftVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_second_left),
                new Vehicle2244SecondLeftWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createSecondRightVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_second_right),
                new Vehicle2244SecondRightWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_third_left_inner),
                new Vehicle2244ThirdLeftInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_third_left_outer),
                new Vehicle2244ThirdLeftOuterWheelComponent(), holder);
    }

    /**
     * Right-side positions cast to VehicleInspectionResultTireComponentRight. Inner and outer
     * views share that type and differ only in id and wheel component.
     */
    private VehicleInspectionResultComponent createThirdRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_third_right_inner),
                new Vehicle2244ThirdRightInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createThirdRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_third_right_outer),
                new Vehicle2244ThirdRightOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_inner),
                new Vehicle2244RearLeftInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_outer),
                new Vehicle2244RearLeftOuterWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_inner),
                new Vehicle2244RearRightInnerWheelComponent(), holder);
    }

    private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_outer),
                new Vehicle2244RearRightOuterWheelComponent(), holder);
    }

    /**
     * The spare view is cast to the left-hand result type, so the view with that id must be of
     * that class. Its wheel component is the shared FirstSpareTireWheelComponent.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first),
                new FirstSpareTireWheelComponent(), holder);
    }

    /**
     * Layout resource for this screen. The completed_inspection_* ids above are expected to
     * resolve to left- or right-hand result tire views as cast.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2244_completed_inspection;
    }
}
