/*
 * Builds the results view for a finished inspection of a truck-and-trailer combination with
 * fourteen tire positions: twelve wheels and two spares. initializeVehicleResultManager takes one
 * InspectionHolder from the given collection. For each position, a private factory method pairs
 * the tire view found in the layout with a new position-specific wheel component and that same
 * holder. Each resulting VehicleInspectionResultComponent makes this activity the click listener
 * of its tire view and is then added to the inherited result manager. All view ids come from the
 * layout named by getContentView, so that layout must already be the activity's content when
 * initialization runs, or findViewById returns null.
 */
package pl.com.weltano.activities.inspection.combination242_4;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TrailerRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckRearRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Holds only the layout choice and the per-position wiring. Click handling and the result manager
 * come from GenericCompletedInspectionActivity, since this class defines no onClick yet passes
 * itself as the listener.
 */
public class Combination242_4CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Registers fourteen result components in a fixed order: the truck's left side front to rear,
     * then trailer left inner and outer, trailer right inner and outer, then the truck's right
     * side rear to front, and the two spares last. Every component is built from the same holder.
     */
    @Override
    protected void initializeVehicleResultManager(final Collection<InspectionHolder> inspections) {
        // Only the element the iterator yields first is used, whatever the collection's size. An
        // empty collection throws NoSuchElementException here, before the assertion is reached.
        final InspectionHolder lastAddedHolder = inspections.iterator().next();
        // Spring's Assert.notNull throws IllegalArgumentException when that first element is null,
        // so no component is built from a null holder.
        Assert.notNull(lastAddedHolder);

        // Each position takes the same three steps: build the component, make this activity the
        // listener for taps on its tire view, and register it with the manager. Taps on any of the
        // fourteen tire views therefore arrive at this activity's inherited onClick.
        final VehicleInspectionResultComponent truckFrontLeftVehicleComponent = createTruckFrontLeftVehicleComponent(lastAddedHolder);
        truckFrontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontLeftVehicleComponent);

        final VehicleInspectionResultComponent truckMiddleLeftInnerPsiComponent = createTruckMiddleLeftInnerVehicleComponent(lastAddedHolder);
        truckMiddleLeftInnerPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleLeftInnerPsiComponent);

        final VehicleInspectionResultComponent truckMiddleLeftOuterPsiComponent = createTruckMiddleLeftOuterVehicleComponent(lastAddedHolder);
        truckMiddleLeftOuterPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleLeftOuterPsiComponent);

        // Truck rear left comes before any trailer position, so the truck's left-hand wheels are
        // registered as one unbroken run.
        final VehicleInspectionResultComponent truckRearLeftPsi = createTruckRearLeftVehicleComponent(lastAddedHolder);
        truckRearLeftPsi.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftPsi);

        // Trailer positions sit between the truck's left and right runs, in the order left inner,
        // left outer, right inner, right outer.
        final VehicleInspectionResultComponent trailerLeftInnerPsiComponent = createTrailerLeftInnerVehicleComponent(lastAddedHolder);
        trailerLeftInnerPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerLeftInnerPsiComponent);

        final VehicleInspectionResultComponent trailerLeftOuterPsiComponent = createTrailerLeftOuterVehicleComponent(lastAddedHolder);
        trailerLeftOuterPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerLeftOuterPsiComponent);

        final VehicleInspectionResultComponent trailerRightInnerPsiComponent = createTrailerRightInnerVehicleComponent(lastAddedHolder);
        trailerRightInnerPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRightInnerPsiComponent);

        final VehicleInspectionResultComponent trailerRightOuterPsiComponent = createTrailerRightOuterVehicleComponent(lastAddedHolder);
        trailerRightOuterPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRightOuterPsiComponent);

        // The truck's right side is registered from rear to front, mirroring the left-side
        // sequence in reverse.
        final VehicleInspectionResultComponent truckRearRightPsiComponent = createTruckRearRightVehicleComponent(lastAddedHolder);
        truckRearRightPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightPsiComponent);

        final VehicleInspectionResultComponent truckMiddleRightInnerPsiComponent = createTruckMiddleRightInnerVehicleComponent(lastAddedHolder);
        truckMiddleRightInnerPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleRightInnerPsiComponent);

        final VehicleInspectionResultComponent truckMiddleRightOuterPsiComponent = createTruckMiddleRightOuterVehicleComponent(lastAddedHolder);
        truckMiddleRightOuterPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckMiddleRightOuterPsiComponent);

        final VehicleInspectionResultComponent truckFrontRightPsiComponent = createTruckFrontRightVehicleComponent(lastAddedHolder);
        truckFrontRightPsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontRightPsiComponent);

        // Spares are added after all twelve wheel positions.
        final VehicleInspectionResultComponent truckFirstSparePsiComponent = createSpareFirstVehicleComponent(lastAddedHolder);
        truckFirstSparePsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFirstSparePsiComponent);

        final VehicleInspectionResultComponent truckSecondSparePsiComponent = createSpareSecondVehicleComponent(lastAddedHolder);
        truckSecondSparePsiComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckSecondSparePsiComponent);
    }

    /**
     * The cast fixes which tire view class a position expects. Left-side positions and both spares
     * use VehicleInspectionResultTireComponentLeft; right-side positions use
     * VehicleInspectionResultTireComponentRight. If the layout declares another view type for the
     * id, the cast throws ClassCastException.
     */
    private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left),
                new Combination242_4TruckFrontLeftWheelComponent(),
                inspection
        );
    }

    /**
     * The id, the Right view cast and the wheel class are chosen together for this one position.
     * Changing one without the others pairs a view with another position's wheel component.
     */
    private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right),
                new Combination242_4TruckFrontRightWheelComponent(),
                inspection
        );
    }

    /**
     * Each call creates a new wheel component instance, so no two result components share one.
     */
    private VehicleInspectionResultComponent createTruckMiddleLeftInnerVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_middle_left_inner),
                new Combination242_4TruckMiddleLeftInnerWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTruckMiddleLeftOuterVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_middle_left_outer),
                new Combination242_4TruckMiddleLeftOuterWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTruckMiddleRightInnerVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_middle_right_inner),
                new Combination242_4TruckMiddleRightInnerWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTruckMiddleRightOuterVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_middle_right_outer),
                new Combination242_4TruckMiddleRightOuterWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTruckRearLeftVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left),
                new Combination242_4TruckRearLeftWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTruckRearRightVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right),
                new Combination242_4TruckRearRightWheelComponent(),
                inspection
        );
    }

    /**
     * Trailer factories follow the same pattern with trailer_* ids and the combination242_4
     * trailer wheel classes.
     */
    private VehicleInspectionResultComponent createTrailerLeftInnerVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_left_inner),
                new Combination242_4TrailerLeftInnerWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTrailerLeftOuterVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_left_outer),
                new Combination242_4TrailerLeftOuterWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTrailerRightInnerVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_right_inner),
                new Combination242_4TrailerRightInnerWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createTrailerRightOuterVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_right_outer),
                new Combination242_4TrailerRightOuterWheelComponent(),
                inspection
        );
    }

    /**
     * Spare positions use FirstSpareTireWheelComponent and SecondSpareTireWheelComponent from the
     * common package rather than combination-specific classes, yet still cast to the Left view
     * type.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first),
                new FirstSpareTireWheelComponent(),
                inspection
        );
    }

    private VehicleInspectionResultComponent createSpareSecondVehicleComponent(final InspectionHolder inspection) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second),
                new SecondSpareTireWheelComponent(),
                inspection
        );
    }

    /**
     * Names the layout holding every completed_inspection_* id looked up above. An id missing from
     * it makes findViewById return null.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_4_completed_inspection;
    }
}
