/*
 * Builds the completed-inspection screen for the 24_222 truck-and-trailer combination. It shows
 * one result view for each of the twelve mounted tires and two spares.
 * initializeVehicleResultManager takes the first inspection from the collection it receives and
 * gives that same inspection to every component. Each component pairs a left- or right-side result
 * tire view, found by id, with a wheel component for that position. Each tire view gets the
 * activity as its click listener, and each component is then added to the inherited vehicle result
 * manager. getContentView supplies the layout that contains all fourteen view ids.
 */
package pl.com.weltano.activities.inspection.combination24_222;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Only view wiring and layout choice are specific to this combination; result display and click
 * handling come from GenericCompletedInspectionActivity.
 */
public class Combination24_222CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Components are added to the manager in a loop around the vehicle outline. It runs front to
     * rear along the left of the truck and then the trailer, back from rear to front along the
     * trailer's right and then the truck's right, and ends with the two spares. Each position does
     * three steps: create, set the listener, add to the manager.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspections) {
        // Only the first element is used and any others are ignored; an empty collection throws
        // NoSuchElementException here, before the assertion is reached.
        final InspectionHolder inspectionForVehicle = inspections.iterator().next();
        // Spring's Assert.notNull throws IllegalArgumentException if the first element is null, so
        // no component is built without an inspection.
        Assert.notNull(inspectionForVehicle);
        // initialize vehicle inspection components
        // truck left
        final VehicleInspectionResultComponent truckFrontLeftVehicleComponent       = createTruckFrontLeftVehicleComponent(inspectionForVehicle);
        // The activity listens on each tire view itself, so one handler serves all fourteen result
        // tires.
        truckFrontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        // The component is added to the manager right after its listener is set, so the manager's
        // contents follow the outline order described above.
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontLeftVehicleComponent);

        // Inner before outer on the left rear twin axle; on the right side the order is also inner
        // then outer, even though that side runs rear to front.
        final VehicleInspectionResultComponent truckRearLeftInnerVehicleComponent   = createTruckRearLeftInnerVehicleComponent(inspectionForVehicle);
        truckRearLeftInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftInnerVehicleComponent);

        final VehicleInspectionResultComponent truckRearLeftOuterVehicleComponent   = createTruckRearLeftOuterVehicleComponent(inspectionForVehicle);
        truckRearLeftOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftOuterVehicleComponent);

        // trailer left
        final VehicleInspectionResultComponent trailerFrontLeftVehicleComponent     = createTrailerFrontLeftVehicleComponent(inspectionForVehicle);
        // The trailer's left side follows the truck's left side, continuing the front-to-rear
        // pass.
        trailerFrontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontLeftVehicleComponent);

        final VehicleInspectionResultComponent trailerMiddleLeftVehicleComponent    = createTrailerMiddleLeftVehicleComponent(inspectionForVehicle);
        trailerMiddleLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerMiddleLeftVehicleComponent);

        final VehicleInspectionResultComponent trailerRearLeftVehicleComponent      = createTrailerRearLeftVehicleComponent(inspectionForVehicle);
        trailerRearLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearLeftVehicleComponent);
        // trailer right
        final VehicleInspectionResultComponent trailerRearRightVehicleComponent     = createTrailerRearRightVehicleComponent(inspectionForVehicle);
        // The right side starts at the trailer's rear, so the sequence turns back toward the front
        // here.
        trailerRearRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearRightVehicleComponent);

        final VehicleInspectionResultComponent trailerMiddleRightVehicleComponent   = createTrailerMiddleRightVehicleComponent(inspectionForVehicle);
        trailerMiddleRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerMiddleRightVehicleComponent);

        final VehicleInspectionResultComponent trailerFrontRightVehicleComponent    = createTrailerFrontRightVehicleComponent(inspectionForVehicle);
        trailerFrontRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontRightVehicleComponent);
        // truck right
        final VehicleInspectionResultComponent truckRearRightInnerVehicleComponent  = createTruckRearRightInnerVehicleComponent(inspectionForVehicle);
        // After the trailer, the right-hand pass continues onto the truck's rear twins and then
        // its front tire.
        truckRearRightInnerVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightInnerVehicleComponent);

        final VehicleInspectionResultComponent truckRearRightOuterVehicleComponent  = createTruckRearRightOuterVehicleComponent(inspectionForVehicle);
        truckRearRightOuterVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightOuterVehicleComponent);

        final VehicleInspectionResultComponent truckFrontRightVehicleComponent      = createTruckFrontRightVehicleComponent(inspectionForVehicle);
        truckFrontRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontRightVehicleComponent);
        // spare tires
        final VehicleInspectionResultComponent spareFirstVehicleComponent    = createSpareFirstVehicleComponent(inspectionForVehicle);
        // The spares are added last, after every mounted tire.
        spareFirstVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstVehicleComponent);

        final VehicleInspectionResultComponent spareSecondVehicleComponent   = createSpareSecondVehicleComponent(inspectionForVehicle);
        spareSecondVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareSecondVehicleComponent);
    }

    /**
     * Each factory pattern: find the result tire view, cast it to the Left or Right class matching
     * the tire's side, and wrap it with the position's wheel component and the shared inspection.
     * If the layout declares the other side's class for an id, the cast throws ClassCastException.
     */
    private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckFrontLeftWheelComponent(),
                inspection);
    }

    /**
     * Right-side positions use VehicleInspectionResultTireComponentRight, so their views must be
     * declared with that class in the layout.
     */
    private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckFrontRightWheelComponent(),
                inspection);
    }

    /**
     * Rear inner and outer twins have separate ids and wheel classes, so each tire has its own
     * result.
     */
    private VehicleInspectionResultComponent createTruckRearLeftInnerVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_inner);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckRearLeftInnerWheelComponent(),
                inspection);
    }

    private VehicleInspectionResultComponent createTruckRearLeftOuterVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_outer);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckRearLeftOuterWheelComponent(),
                inspection);
    }

    /**
     * The right rear twins use the Right view class, mirroring the left ones.
     */
    private VehicleInspectionResultComponent createTruckRearRightInnerVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_inner);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckRearRightInnerWheelComponent(),
                inspection);
    }

    private VehicleInspectionResultComponent createTruckRearRightOuterVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_outer);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TruckRearRightOuterWheelComponent(),
                inspection);
    }

    /**
     * Trailer positions reuse the same Combination24_222 wheel classes as on the action screen, so
     * a tire keeps one identity across both screens.
     */
    private VehicleInspectionResultComponent createTrailerFrontLeftVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerFrontLeftWheelComponent(),
                inspection);
    }

    private VehicleInspectionResultComponent createTrailerFrontRightVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerFrontRightWheelComponent(),
                inspection);
    }

    /**
     * The middle axle exists only on the trailer.
     */
    private VehicleInspectionResultComponent createTrailerMiddleLeftVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_middle_left);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerMiddleLeftWheelComponent(),
                inspection);
    }

    private VehicleInspectionResultComponent createTrailerMiddleRightVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_middle_right);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerMiddleRightWheelComponent(),
                inspection);
    }

    private VehicleInspectionResultComponent createTrailerRearLeftVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerRearLeftWheelComponent(),
                inspection);
    }

    /**
     * The trailer's rear right view is the first one added on the right-hand side.
     */
    private VehicleInspectionResultComponent createTrailerRearRightVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentRight tireComponent = (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right);
        return new VehicleInspectionResultComponent(tireComponent,
                new Combination24_222TrailerRearRightWheelComponent(),
                inspection);
    }

    /**
     * Both spares are cast to the Left view class, so their layout views must be declared with
     * that class even though they are not on the left side.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(tireComponent,
                new FirstSpareTireWheelComponent(),
                inspection);
    }

    /**
     * Paired with SecondSpareTireWheelComponent so the two spares show separate results.
     */
    private VehicleInspectionResultComponent createSpareSecondVehicleComponent(InspectionHolder inspection) {
        final VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second);
        return new VehicleInspectionResultComponent(tireComponent,
                new SecondSpareTireWheelComponent(),
                inspection);
    }

    /**
     * Layout that must contain every completed_inspection_* id used by the factory methods, each
     * with the matching Left or Right class.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_222_completed_inspection;
    }
}
