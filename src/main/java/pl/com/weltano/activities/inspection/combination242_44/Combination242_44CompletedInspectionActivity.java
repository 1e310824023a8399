/*
 * Fills the completed-inspection screen for the combination242_44 vehicle with eighteen result
 * components, one per tire view in its layout: eight truck positions, eight trailer positions and
 * two spares. getContentView names the layout whose view ids the private factory methods look up,
 * and initializeVehicleResultManager drives those factories. Each factory pairs a looked-up tire
 * view, cast to its left- or right-hand class, with a new position-specific wheel component and
 * the shared inspection holder. The caller then makes this activity the tire's click listener and
 * hands the component to the manager inherited from the superclass. Only the first holder in the
 * supplied collection is used, so every position is built from the same inspection.
 */
package pl.com.weltano.activities.inspection.combination242_44;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Holds only the layout-specific wiring; the result manager returned by
 * getVehicleInspectionResultManager and the click handler passed as this both come from
 * GenericCompletedInspectionActivity, since this class declares neither.
 */
public class Combination242_44CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Registers the eighteen positions as a walk around the vehicle: truck left side front to
     * rear, trailer left side front to rear, trailer right side rear to front, truck right side
     * rear to front, then both spares. Moving a block changes the sequence in which the manager
     * receives components, so a new position has to be placed at its point in the walk rather than
     * simply appended.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspectionList) {
        // Only the first element is read: an empty collection makes next() throw
        // NoSuchElementException before the assertion runs, and any further holders are ignored.
        InspectionHolder inspectionHolder = inspectionList.iterator().next();

        // Spring's Assert.notNull throws IllegalArgumentException when the first element is null,
        // so setup stops before any component is created or registered.
        Assert.notNull(inspectionHolder);

        // Each block repeats three steps in this order: build the component, set this activity as
        // the click listener on its tire view, add it to the manager. A view of the wrong class
        // fails with ClassCastException inside the factory, before anything for that position
        // reaches the manager.
        VehicleInspectionResultComponent truckFrontLeftComponent = createTruckFrontLeftVehicleComponent(inspectionHolder);
        truckFrontLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontLeftComponent);

        // The truck middle axle gives an inner and an outer tire on each side; inner is registered
        // before outer here, and the right side below keeps the same inner-then-outer order.
        VehicleInspectionResultComponent truckMiddleLeftInnerComponent = createTruckMiddleLeftInnerVehicleComponent(inspectionHolder);
        truckMiddleLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleLeftInnerComponent);

        VehicleInspectionResultComponent truckMiddleLeftOuterComponent = createTruckMiddleLeftOuterVehicleComponent(inspectionHolder);
        truckMiddleLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleLeftOuterComponent);

        // The truck rear has a single tire per side, so the left side of the truck ends here after
        // four components.
        VehicleInspectionResultComponent truckRearLeftComponent = createTruckRearLeftVehicleComponent(inspectionHolder);
        truckRearLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftComponent);

        // The walk moves on to the trailer while staying on the left side; every trailer position
        // comes as an inner/outer pair.
        VehicleInspectionResultComponent trailerFrontLeftInnerComponent = createTrailerFrontLeftInnerVehicleComponent(inspectionHolder);
        trailerFrontLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontLeftInnerComponent);

        VehicleInspectionResultComponent trailerFrontLeftOuterComponent = createTrailerFrontLeftOuterVehicleComponent(inspectionHolder);
        trailerFrontLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontLeftOuterComponent);

        VehicleInspectionResultComponent trailerRearLeftInnerComponent = createTrailerRearLeftInnerVehicleComponent(inspectionHolder);
        trailerRearLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearLeftInnerComponent);

        VehicleInspectionResultComponent trailerRearLeftOuterComponent = createTrailerRearLeftOuterVehicleComponent(inspectionHolder);
        trailerRearLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearLeftOuterComponent);

        // The walk crosses to the right side at the trailer rear, which is why the right-hand
        // trailer positions run rear to front, the reverse of the left side.
        VehicleInspectionResultComponent trailerRearRightInnerComponent = createTrailerRearRightInnerVehicleComponent(inspectionHolder);
        trailerRearRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearRightInnerComponent);

        VehicleInspectionResultComponent trailerRearRightOuterComponent = createTrailerRearRightOuterVehicleComponent(inspectionHolder);
        trailerRearRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearRightOuterComponent);

        VehicleInspectionResultComponent trailerFrontRightInnerComponent = createTrailerFrontRightInnerVehicleComponent(inspectionHolder);
        trailerFrontRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontRightInnerComponent);

        VehicleInspectionResultComponent trailerFrontRightOuterComponent = createTrailerFrontRightOuterVehicleComponent(inspectionHolder);
        trailerFrontRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontRightOuterComponent);

        // Truck right side, again rear to front, mirroring the left side's rear, middle inner,
        // middle outer, front.
        VehicleInspectionResultComponent truckRearRightComponent = createTruckRearRightVehicleComponent(inspectionHolder);
        truckRearRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightComponent);

        VehicleInspectionResultComponent truckMiddleRightInnerComponent = createTruckMiddleRightInnerVehicleComponent(inspectionHolder);
        truckMiddleRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleRightInnerComponent);

        VehicleInspectionResultComponent truckMiddleRightOuterComponent = createTruckMiddleRightOuterVehicleComponent(inspectionHolder);
        truckMiddleRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleRightOuterComponent);

        VehicleInspectionResultComponent truckFrontRightComponent = createTruckFrontRightVehicleComponent(inspectionHolder);
        truckFrontRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontRightComponent);

        // The spares are added last, after all sixteen wheel positions; this differs from the
        // pending-inspection screen, which interleaves them with the wheels.
        VehicleInspectionResultComponent spareFirstComponent = createSpareFirstVehicleComponent(inspectionHolder);
        spareFirstComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstComponent);

        VehicleInspectionResultComponent spareSecondComponent = createSpareSecondVehicleComponent(inspectionHolder);
        spareSecondComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareSecondComponent);
    }

    /**
     * Each factory looks up a view by id in the current content view, casts it to the tire class
     * for its side and pairs it with a newly constructed wheel component. It keeps no state, so
     * calling it twice gives two components bound to the same view.
     */
    private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left), new Combination242_44TruckFrontLeftWheelComponent(), inspectionHolder);
    }

    /**
     * Right-hand positions cast to VehicleInspectionResultTireComponentRight; if the layout
     * declared a left-hand view under this id, the cast would throw ClassCastException.
     */
    private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right), new Combination242_44TruckFrontRightWheelComponent(), inspectionHolder);
    }

    /**
     * Middle truck positions come as inner/outer pairs, each with its own view id and wheel class,
     * so every tire of a pair needs its own factory.
     */
    private VehicleInspectionResultComponent createTruckMiddleLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_middle_left_inner), new Combination242_44TruckMiddleLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckMiddleLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_middle_left_outer), new Combination242_44TruckMiddleLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckMiddleRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_middle_right_inner), new Combination242_44TruckMiddleRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckMiddleRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_middle_right_outer), new Combination242_44TruckMiddleRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * Like the front, the truck rear has one view id per side, with no inner/outer split.
     */
    private VehicleInspectionResultComponent createTruckRearLeftVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left), new Combination242_44TruckRearLeftWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckRearRightVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right), new Combination242_44TruckRearRightWheelComponent(), inspectionHolder);
    }

    /**
     * Trailer factories use the trailer_ ids; because truck and trailer views on the same side
     * share one view class, swapping a trailer id for a truck id would still pass the cast and
     * bind the wheel component to the other tire view.
     */
    private VehicleInspectionResultComponent createTrailerFrontLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_inner), new Combination242_44TrailerFrontLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_outer), new Combination242_44TrailerFrontLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_inner), new Combination242_44TrailerFrontRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_outer), new Combination242_44TrailerFrontRightOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_inner), new Combination242_44TrailerRearLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_outer), new Combination242_44TrailerRearLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_inner), new Combination242_44TrailerRearRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_outer), new Combination242_44TrailerRearRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * Both spares are looked up into a local and cast to the left-hand class, and their wheel
     * components are the common FirstSpare and SecondSpare classes rather than combination242_44
     * classes.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);

        return new VehicleInspectionResultComponent(tireComponent, new FirstSpareTireWheelComponent(), inspectionHolder);
    }

    /**
     * Identical to the first spare apart from the view id and the SecondSpareTireWheelComponent.
     */
    private VehicleInspectionResultComponent createSpareSecondVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second);

        return new VehicleInspectionResultComponent(tireComponent, new SecondSpareTireWheelComponent(), inspectionHolder);
    }

    /**
     * This layout must contain every completed_inspection_ id used by the factories, each as the
     * matching left- or right-hand view class, or the lookups and casts above fail.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_44_completed_inspection;
    }
}
