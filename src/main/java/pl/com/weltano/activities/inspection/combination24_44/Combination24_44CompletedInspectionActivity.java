/*
 * Shows the results of a finished inspection for a truck-and-trailer layout of fourteen wheel
 * positions and two spares. initializeVehicleResultManager takes the first InspectionHolder from
 * the collection it receives. For each position, it looks up a result tire view by id and wraps it
 * in a VehicleInspectionResultComponent, together with a new wheel component for that position and
 * that same holder. It then sets the activity as the view's click listener and adds the wrapper to
 * the manager from getVehicleInspectionResultManager. Left-side positions and both spares use
 * VehicleInspectionResultTireComponentLeft views, and right-side positions use
 * VehicleInspectionResultTireComponentRight, so the layout from getContentView must declare each
 * id with the matching type.
 */
package pl.com.weltano.activities.inspection.combination24_44;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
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
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Defines only the position set, the Left or Right view type of each position, and the layout.
 * When initializeVehicleResultManager is called and what the manager does with the components
 * belong to GenericCompletedInspectionActivity.
 */
public class Combination24_44CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Builds and registers sixteen result components that all read from one shared
     * InspectionHolder. Because each helper calls findViewById, this must run after the layout
     * from getContentView has become the content view.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> completedInspectionResults) {
        // Only the first element of completedInspectionResults is used, and any further holders
        // are ignored. An empty collection makes iterator().next() throw NoSuchElementException
        // before the assertion is reached. A null first element makes Spring's Assert.notNull
        // throw IllegalArgumentException, so no component is ever built with a null holder.
        InspectionHolder inspectionHolder = completedInspectionResults.iterator().next();
        Assert.notNull(inspectionHolder);

        // Every position goes through three steps: build the wrapper, register the activity as
        // listener on its tire view, then add the wrapper to the manager. Here the listener is set
        // before the wrapper is added, whereas the action screen adds all wrappers first. The add
        // order runs down the left side from truck front to trailer rear, back up the right side
        // from trailer rear to truck front, then the two spares.
        VehicleInspectionResultComponent truckFrontLeftWheelComponent = createTruckFrontLeftVehicleComponent(inspectionHolder);
        // Passing this routes taps on all sixteen result tire views to one handler, which this
        // class inherits rather than defines.
        truckFrontLeftWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontLeftWheelComponent);

        VehicleInspectionResultComponent truckRearLeftInnerWheelComponent = createTruckRearLeftInnerVehicleComponent(inspectionHolder);
        truckRearLeftInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftInnerWheelComponent);

        VehicleInspectionResultComponent truckRearLeftOuterWheelComponent = createTruckRearLeftOuterVehicleComponent(inspectionHolder);
        truckRearLeftOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearLeftOuterWheelComponent);

        VehicleInspectionResultComponent trailerFrontLeftInnerWheelComponent = createTrailerFrontLeftInnerVehicleComponent(inspectionHolder);
        trailerFrontLeftInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontLeftInnerWheelComponent);

        VehicleInspectionResultComponent trailerFrontLeftOuterWheelComponent = createTrailerFrontLeftOuterVehicleComponent(inspectionHolder);
        trailerFrontLeftOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontLeftOuterWheelComponent);

        VehicleInspectionResultComponent trailerRearLeftInnerWheelComponent = createTrailerRearLeftInnerVehicleComponent(inspectionHolder);
        trailerRearLeftInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearLeftInnerWheelComponent);

        VehicleInspectionResultComponent trailerRearLeftOuterWheelComponent = createTrailerRearLeftOuterVehicleComponent(inspectionHolder);
        trailerRearLeftOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearLeftOuterWheelComponent);

        // The right side starts here at the trailer rear axle, outer after inner, and works
        // forward to the trailer front.
        VehicleInspectionResultComponent trailerRearRightInnerWheelComponent = createTrailerRearRightInnerVehicleComponent(inspectionHolder);
        trailerRearRightInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearRightInnerWheelComponent);

        VehicleInspectionResultComponent trailerRearRightOuterWheelComponent = createTrailerRearRightOuterVehicleComponent(inspectionHolder);
        trailerRearRightOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerRearRightOuterWheelComponent);

        VehicleInspectionResultComponent trailerFrontRightInnerWheelComponent = createTrailerFrontRightInnerVehicleComponent(inspectionHolder);
        trailerFrontRightInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontRightInnerWheelComponent);

        VehicleInspectionResultComponent trailerFrontRightOuterWheelComponent = createTrailerFrontRightOuterVehicleComponent(inspectionHolder);
        trailerFrontRightOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(trailerFrontRightOuterWheelComponent);

        VehicleInspectionResultComponent truckRearRightInnerWheelComponent = createTruckRearRightInnerVehicleComponent(inspectionHolder);
        truckRearRightInnerWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightInnerWheelComponent);

        VehicleInspectionResultComponent truckRearRightOuterWheelComponent = createTruckRearRightOuterVehicleComponent(inspectionHolder);
        truckRearRightOuterWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckRearRightOuterWheelComponent);

        // Truck front right is added after the truck rear right wheels, closing the pass along the
        // right side before the spares.
        VehicleInspectionResultComponent truckFrontRightWheelComponent = createTruckFrontRightVehicleComponent(inspectionHolder);
        truckFrontRightWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(truckFrontRightWheelComponent);

        // The spares come last and, like the left-side positions, sit on
        // VehicleInspectionResultTireComponentLeft views.
        VehicleInspectionResultComponent firstSpareWheelComponent = createSpareFirstVehicleComponent(inspectionHolder);
        firstSpareWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(firstSpareWheelComponent);

        VehicleInspectionResultComponent secondSpareWheelComponent = createSpareSecondVehicleComponent(inspectionHolder);
        secondSpareWheelComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(secondSpareWheelComponent);
    }

    /**
     * Each create helper casts the view found under its R.id to the Left or Right result tire type
     * fixed for that position. It wraps that view with a new wheel component and the shared
     * holder. A view of the other type under that id throws ClassCastException. A missing id makes
     * findViewById return null, and that null is passed to the VehicleInspectionResultComponent
     * constructor.
     */
    private VehicleInspectionResultComponent createTruckFrontLeftVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_front_left), new Combination24_44TruckFrontLeftWheelComponent(), inspectionHolder);
    }

    /**
     * Right-side positions, such as truck front right here, cast to
     * VehicleInspectionResultTireComponentRight. Changing a helper between Left and Right has to
     * be matched by the view type declared for that id in the layout.
     */
    private VehicleInspectionResultComponent createTruckFrontRightVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_front_right), new Combination24_44TruckFrontRightWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckRearLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_inner), new Combination24_44TruckRearLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckRearLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_truck_rear_left_outer), new Combination24_44TruckRearLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckRearRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_inner), new Combination24_44TruckRearRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTruckRearRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_truck_rear_right_outer), new Combination24_44TruckRearRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * Trailer helpers mirror the truck rear ones, with inner and outer wheels on each side of both
     * axles. The side alone decides whether the Left or Right view type is used.
     */
    private VehicleInspectionResultComponent createTrailerFrontLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_inner), new Combination24_44TrailerFrontLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_front_left_outer), new Combination24_44TrailerFrontLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_inner), new Combination24_44TrailerFrontRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerFrontRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_front_right_outer), new Combination24_44TrailerFrontRightOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_inner), new Combination24_44TrailerRearLeftInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_trailer_rear_left_outer), new Combination24_44TrailerRearLeftOuterWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_inner), new Combination24_44TrailerRearRightInnerWheelComponent(), inspectionHolder);
    }

    private VehicleInspectionResultComponent createTrailerRearRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_trailer_rear_right_outer), new Combination24_44TrailerRearRightOuterWheelComponent(), inspectionHolder);
    }

    /**
     * The first spare belongs to neither side but is still cast to
     * VehicleInspectionResultTireComponentLeft, so its layout entry must use that type. Its wheel
     * component comes from the common package, not from the Combination24_44 set.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(tireComponent, new FirstSpareTireWheelComponent(), inspectionHolder);
    }

    /**
     * Same as the first spare, with its own id and SecondSpareTireWheelComponent, and also on a
     * Left view.
     */
    private VehicleInspectionResultComponent createSpareSecondVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft tireComponent = (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_second);
        return new VehicleInspectionResultComponent(tireComponent, new SecondSpareTireWheelComponent(), inspectionHolder);
    }

    /**
     * Layout resource for this screen. Every R.id.completed_inspection_* id used above must be
     * declared in it with the Left or Right type its helper casts to.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_44_completed_inspection;
    }
}
