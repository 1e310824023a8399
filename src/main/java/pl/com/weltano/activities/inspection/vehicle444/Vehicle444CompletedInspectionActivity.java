/*
 * Shows the results of a finished inspection on the twelve-wheel-plus-spare tire layout.
 * `initializeVehicleResultManager` takes the first `InspectionHolder` from the given collection.
 * For each wheel position and the spare it builds a `VehicleInspectionResultComponent` from a
 * result tire view, a position-specific wheel component and that same holder, sets this activity
 * as the tire view's click listener, and registers the component with the inherited result
 * manager. Left-side positions and the spare use `VehicleInspectionResultTireComponentLeft` views,
 * and right-side positions use `VehicleInspectionResultTireComponentRight` views, all found in the
 * layout named by `getContentView`.
 */
package pl.com.weltano.activities.inspection.vehicle444;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444FrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle444.Vehicle444RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Declares no fields; every result component built here is reachable afterwards only through
 * `getVehicleInspectionResultManager`.
 */
public class Vehicle444CompletedInspectionActivity extends GenericCompletedInspectionActivity {
    /**
     * Only one inspection is read. The collection's iterator decides which holder comes first, and
     * any further holders are ignored, so a caller passing several inspections gets whichever one
     * its collection type yields first.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspections) {
        // An empty collection makes `next()` throw `NoSuchElementException` before the assertion
        // runs. Spring's `Assert.notNull` then rejects a null first element with
        // `IllegalArgumentException`, so every component built below receives a non-null holder.
        InspectionHolder inspectionHolder = inspections.iterator().next();
        Assert.notNull(inspectionHolder);

        // Each block repeats three steps in a fixed order: build the component, attach this
        // activity as the click listener on its tire view, then add it to the manager. All
        // thirteen components share the one holder taken above.
        VehicleInspectionResultComponent frontLeftInnerComponent = createFrontLeftInnerVehicleComponent(inspectionHolder);
        frontLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftInnerComponent);

        VehicleInspectionResultComponent frontLeftOuterComponent = createFrontLeftOuterVehicleComponent(inspectionHolder);
        frontLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftOuterComponent);

        // The left side continues with the middle axle, still inner before outer.
        VehicleInspectionResultComponent middleLeftInnerComponent = createMiddleLeftInnerVehicleComponent(inspectionHolder);
        middleLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(middleLeftInnerComponent);

        VehicleInspectionResultComponent middleLeftOuterComponent = createMiddleLeftOuterVehicleComponent(inspectionHolder);
        middleLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(middleLeftOuterComponent);

        // The rear left pair finishes the left side before the sequence crosses over.
        VehicleInspectionResultComponent rearLeftInnerComponent = createRearLeftInnerVehicleComponent(inspectionHolder);
        rearLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftInnerComponent);

        VehicleInspectionResultComponent rearLeftOuterComponent = createRearLeftOuterVehicleComponent(inspectionHolder);
        rearLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftOuterComponent);

        // From here the sequence runs up the right side from rear to front. The manager therefore
        // receives positions in a loop around the vehicle: left front, middle, rear, then right
        // rear, middle, front, and finally the spare.
        VehicleInspectionResultComponent rearRightInnerComponent = createRearRightInnerVehicleComponent(inspectionHolder);
        rearRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightInnerComponent);

        VehicleInspectionResultComponent rearRightOuterComponent = createRearRightOuterVehicleComponent(inspectionHolder);
        rearRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightOuterComponent);

        // The middle right pair is registered after both rear right blocks, following the
        // rear-to-front walk of the right side.
        VehicleInspectionResultComponent middleRightInnerComponent = createMiddleRightInnerVehicleComponent(inspectionHolder);
        middleRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(middleRightInnerComponent);

        VehicleInspectionResultComponent middleRightOuterComponent = createMiddleRightOuterVehicleComponent(inspectionHolder);
        middleRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(middleRightOuterComponent);

        // The front right pair closes the loop of twelve wheel positions.
        VehicleInspectionResultComponent frontRightInnerComponent = createFrontRightInnerVehicleComponent(inspectionHolder);
        frontRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightInnerComponent);

        VehicleInspectionResultComponent frontRightOuterComponent = createFrontRightOuterVehicleComponent(inspectionHolder);
        frontRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightOuterComponent);

        // The spare is added last, after all twelve wheel positions, using the same listener and
        // registration steps.
        VehicleInspectionResultComponent spareFirstComponent = createSpareFirstVehicleComponent(inspectionHolder);
        spareFirstComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstComponent);
    }

    /**
     * Left-side factory methods cast the found view to `VehicleInspectionResultTireComponentLeft`.
     * A view of another class in the layout makes this cast throw `ClassCastException`, and a
     * missing id passes null into the constructor along with the holder.
     */
    private VehicleInspectionResultComponent createFrontLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444FrontLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createFrontLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444FrontLeftOuterWheelComponent(), inspectionHolder);
    }

    /**
     * The middle left positions follow the same left-side pattern, each with its own view id and
     * wheel class.
     */
    private VehicleInspectionResultComponent createMiddleLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_middle_left_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444MiddleLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_middle_left_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444MiddleLeftOuterWheelComponent(), inspectionHolder);
    }

    /**
     * The rear left positions are built exactly like the front and middle left ones.
     */
    private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444RearLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444RearLeftOuterWheelComponent(), inspectionHolder);
    }

    /**
     * Right-side methods differ from the left ones only in casting to
     * `VehicleInspectionResultTireComponentRight`, so every right-side id in the layout has to be
     * declared with that view class.
     */
    private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444RearRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_middle_right_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444MiddleRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * Same right-side pattern: the view is cast to the Right class and paired with a new wheel
     * component and the shared holder.
     */
    private VehicleInspectionResultComponent createMiddleRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_middle_right_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444MiddleRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444RearRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * The front right positions use the Right view class like the other right-side methods.
     */
    private VehicleInspectionResultComponent createFrontRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right_inner);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444FrontRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createFrontRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right_outer);
        return new VehicleInspectionResultComponent(tireComponent, new Vehicle444FrontRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * The spare is shown with the Left view class and the generic `FirstSpareTireWheelComponent`,
     * so its view in the layout has to be a `VehicleInspectionResultTireComponentLeft`.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(tireComponent, new FirstSpareTireWheelComponent(), inspectionHolder);
    }

    /**
     * Names the layout searched by every `findViewById` above; it must contain all thirteen
     * `completed_inspection_` ids with view classes matching the casts.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle444_completed_inspection;
    }
}
