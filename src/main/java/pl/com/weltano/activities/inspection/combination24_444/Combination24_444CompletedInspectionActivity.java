/*
 * Builds the completed-inspection result screen for the 24_444 truck-and-trailer layout by pairing
 * each tire view in the layout with a wheel-position component and the current inspection.
 * initializeVehicleResultManager takes the first InspectionHolder from the collection, calls one
 * private factory per position, makes this activity the click listener of each result's tire view,
 * and registers each result with the manager from getVehicleInspectionResultManager. Each factory
 * looks up a view by resource id, casts it to the left or right tire view type, and wraps it with
 * a new wheel component and the shared holder. getContentView names the layout whose ids those
 * lookups expect.
 */
package pl.com.weltano.activities.inspection.combination24_444;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Completed inspection activity for the 24_444 truck and trailer combination.
 */
public class Combination24_444CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Registers twenty result components: six truck positions, twelve trailer positions and two
     * spares. All of them share one InspectionHolder, so every result on this screen reflects the
     * same inspection. Any other holders in the collection are ignored.
     */
    @Override
    protected void initializeVehicleResultManager(final Collection<InspectionHolder> inspectionHolders) {
        // On an empty collection, next() throws NoSuchElementException before the assertion runs.
        // So callers must pass at least one holder. The holder is fetched once and reused so that
        // all twenty factories see the same instance.
        final InspectionHolder currentInspectionHolder = inspectionHolders.iterator().next();
        // Spring's Assert.notNull throws IllegalArgumentException if the first element is null.
        // That failure happens before any component is created, so nothing is half-registered.
        Assert.notNull(currentInspectionHolder);

        // Registration runs down the left side: truck front, truck rear inner and outer, then
        // trailer front, middle and rear. It then comes back up the right side from trailer rear
        // to truck front, and ends with the spares. Anything in the manager that depends on
        // insertion order sees exactly this sequence.
        VehicleInspectionResultComponent component = createTruckFrontLeftVehicleComponent(currentInspectionHolder);
        // Passing this requires the activity, through its base class, to be a click listener. Taps
        // on each tire view then arrive at the activity itself rather than at the component.
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTruckRearLeftInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTruckRearLeftOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        // The trailer's left positions follow the truck's rear-left pair. Each trailer axle adds
        // an inner wheel and then an outer wheel, the same inner-before-outer order used for the
        // truck.
        component = createTrailerFrontLeftInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerFrontLeftOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerMiddleLeftInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerMiddleLeftOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerRearLeftInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerRearLeftOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        // The order turns at the trailer's rear axle to the right side. It then walks forward,
        // rear then middle then front, still adding inner before outer on each axle.
        component = createTrailerRearRightInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerRearRightOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerMiddleRightInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerMiddleRightOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerFrontRightInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTrailerFrontRightOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        // After the trailer's right front pair, the truck's rear-right pair follows and then the
        // truck's front-right single wheel. This mirrors the left side in reverse.
        component = createTruckRearRightInnerVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTruckRearRightOuterVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createTruckFrontRightVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        // The two spares come last. Their factories use the same left tire view type as the
        // left-side wheels, so their views must be of that type in the layout.
        component = createSpareFirstVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);

        component = createSpareSecondVehicleComponent(currentInspectionHolder);
        component.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(component);
    }

    /**
     * Each factory follows the same recipe: look up one view, cast it, and pair it with a newly
     * constructed wheel-position component and the given holder. findViewById returns null when
     * the id is missing from the activity's current view hierarchy. A view of a different class
     * makes the cast throw ClassCastException.
     */
    private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left),
                new Combination24_444TruckFrontLeftWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * Right-side positions cast to VehicleInspectionResultTireComponentRight, while left-side
     * positions cast to the Left variant. Adding a position therefore means choosing the cast that
     * matches the view class declared in the layout.
     */
    private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right),
                new Combination24_444TruckFrontRightWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * This is the first of the truck's two rear-left positions. Inner and outer each get their own
     * view id and their own wheel component class, so the two results stay separate even though
     * they share the holder.
     */
    private VehicleInspectionResultComponent createTruckRearLeftInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_inner),
                new Combination24_444TruckRearLeftInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The outer counterpart of the truck rear-left inner position. It is built identically except
     * for the view id and the wheel class.
     */
    private VehicleInspectionResultComponent createTruckRearLeftOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_outer),
                new Combination24_444TruckRearLeftOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The truck's rear-right inner position uses the Right view type. Together with the outer
     * factory it makes up the pair registered just before the front-right wheel.
     */
    private VehicleInspectionResultComponent createTruckRearRightInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_inner),
                new Combination24_444TruckRearRightInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The outer right rear truck position. Like every factory here, it returns a new component on
     * each call, so calling it twice would produce two distinct results bound to the same view.
     */
    private VehicleInspectionResultComponent createTruckRearRightOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_outer),
                new Combination24_444TruckRearRightOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The trailer factories follow a front, middle and rear by left, right and inner, outer grid.
     * Each cell maps to exactly one view id and one wheel component class in the combination24_444
     * package.
     */
    private VehicleInspectionResultComponent createTrailerFrontLeftInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_inner),
                new Combination24_444TrailerFrontLeftInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The left-outer counterpart of the trailer front-left inner factory. It uses the Left view
     * type like every position on the left side.
     */
    private VehicleInspectionResultComponent createTrailerFrontLeftOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_outer),
                new Combination24_444TrailerFrontLeftOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The trailer front-right inner position is the second-to-last trailer entry added during
     * registration.
     */
    private VehicleInspectionResultComponent createTrailerFrontRightInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_inner),
                new Combination24_444TrailerFrontRightInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The trailer front-right outer position is the last trailer entry added, just before the
     * truck's rear-right pair.
     */
    private VehicleInspectionResultComponent createTrailerFrontRightOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_outer),
                new Combination24_444TrailerFrontRightOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The middle trailer axle's left inner position, registered between the front-left and
     * rear-left pairs.
     */
    private VehicleInspectionResultComponent createTrailerMiddleLeftInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_middle_left_inner),
                new Combination24_444TrailerMiddleLeftInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The middle trailer axle's left outer position. Its view id must name a Left-type view for
     * the cast to succeed.
     */
    private VehicleInspectionResultComponent createTrailerMiddleLeftOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_middle_left_outer),
                new Combination24_444TrailerMiddleLeftOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The middle trailer axle's right inner position, registered after the trailer rear-right
     * pair.
     */
    private VehicleInspectionResultComponent createTrailerMiddleRightInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_middle_right_inner),
                new Combination24_444TrailerMiddleRightInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The middle trailer axle's right outer position, paired with the right inner position above.
     */
    private VehicleInspectionResultComponent createTrailerMiddleRightOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_middle_right_outer),
                new Combination24_444TrailerMiddleRightOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The rear trailer axle's left inner position, the last axle reached while walking down the
     * left side.
     */
    private VehicleInspectionResultComponent createTrailerRearLeftInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_inner),
                new Combination24_444TrailerRearLeftInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The rear trailer axle's left outer position. Its registration closes the left-side sequence.
     */
    private VehicleInspectionResultComponent createTrailerRearLeftOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_outer),
                new Combination24_444TrailerRearLeftOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The rear trailer axle's right inner position. It is the first right-side entry to be
     * registered.
     */
    private VehicleInspectionResultComponent createTrailerRearRightInnerVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_inner),
                new Combination24_444TrailerRearRightInnerWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The rear trailer axle's right outer position, registered immediately after its inner
     * partner.
     */
    private VehicleInspectionResultComponent createTrailerRearRightOuterVehicleComponent(final InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_outer),
                new Combination24_444TrailerRearRightOuterWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * Unlike the wheel factories, the spare factories hold the looked-up view in a local variable
     * before building the component. The result is the same: a cast view, a new spare wheel
     * component and the shared holder.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(
                vehicleInspectionResultTireComponent,
                new FirstSpareTireWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * The second spare mirrors the first, using its own view id and the
     * SecondSpareTireWheelComponent class. Both spares use the Left view type.
     */
    private VehicleInspectionResultComponent createSpareSecondVehicleComponent(final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultTireComponentLeft vehicleInspectionResultTireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second);
        return new VehicleInspectionResultComponent(
                vehicleInspectionResultTireComponent,
                new SecondSpareTireWheelComponent(),
                inspectionHolder
        );
    }

    /**
     * Supplies the layout resource for this combination. Every completed_inspection id looked up
     * by the factories must resolve, within the views the activity shows, to the Left or Right
     * tire view class its factory casts to.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_444_completed_inspection;
    }
}
