/*
 * Builds the tire-inspection screen for a truck with a trailer. initializeComponents looks up two
 * bold section labels and sixteen tire views. It gives each tire view a wheel component class for
 * its own position, makes the activity the click listener of every view, and hands all sixteen to
 * the manager with a single inspection holder. The lookups only find these views once the layout
 * from getContentView has been set as content, and every id used must exist in that layout. No
 * fields are kept: the views are reached through findViewById and the manager from the parent.
 */
package pl.com.weltano.activities.inspection.combination24_44;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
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
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

/**
 * Only the three hooks are overridden; scrolling, click handling and the manager all come from
 * GenericInspectionActivity.
 */
public class Combination24_44InspectionActivity extends GenericInspectionActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_44_inspection;
    }

    /**
     * The cast assumes the view with id activity_scroll_view is a ScrollView. Another view type
     * throws ClassCastException, and a missing id returns null to the caller.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    /**
     * Only the first holder in the collection is used, and it is shared by all sixteen tire views;
     * any further holders are ignored here.
     */
    @Override
    protected void initializeComponents(Collection<InspectionHolder> currentInspectionHolders) {
        // An empty collection makes next() throw NoSuchElementException before the assertion runs,
        // so the assertion only catches a null first element, for which Spring's Assert throws
        // IllegalArgumentException.
        InspectionHolder inspectionHolder = currentInspectionHolders.iterator().next();
        Assert.notNull(inspectionHolder);

        // Both section labels get the bold typeface from Typefaces, built from the application
        // context rather than the activity.
        final TextView truckVehicleInspectionInfo = (TextView) findViewById(R.id.new_inspection_truck_label);
        truckVehicleInspectionInfo.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        final TextView trailerVehicleInspectionInfo = (TextView) findViewById(R.id.new_inspection_trailer_label);
        trailerVehicleInspectionInfo.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        // Each tire view is paired with the wheel component class named for its own position.
        // Swapping two lines would attach one position's component to another position's view. A
        // missing id returns null here and fails with a NullPointerException on the setter.
        final VehicleInspectionTireComponent truckFrontLeftWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
        truckFrontLeftWheelComponent.setWheelComponent(new Combination24_44TruckFrontLeftWheelComponent());
        final VehicleInspectionTireComponent truckRearLeftInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_inner);
        truckRearLeftInnerWheelComponent.setWheelComponent(new Combination24_44TruckRearLeftInnerWheelComponent());
        final VehicleInspectionTireComponent truckRearLeftOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_outer);
        truckRearLeftOuterWheelComponent.setWheelComponent(new Combination24_44TruckRearLeftOuterWheelComponent());
        final VehicleInspectionTireComponent truckRearRightInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_inner);
        truckRearRightInnerWheelComponent.setWheelComponent(new Combination24_44TruckRearRightInnerWheelComponent());
        final VehicleInspectionTireComponent truckRearRightOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_outer);
        truckRearRightOuterWheelComponent.setWheelComponent(new Combination24_44TruckRearRightOuterWheelComponent());

        final VehicleInspectionTireComponent trailerFrontLeftInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_inner);
        trailerFrontLeftInnerWheelComponent.setWheelComponent(new Combination24_44TrailerFrontLeftInnerWheelComponent());
        final VehicleInspectionTireComponent trailerFrontLeftOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_outer);
        trailerFrontLeftOuterWheelComponent.setWheelComponent(new Combination24_44TrailerFrontLeftOuterWheelComponent());
        final VehicleInspectionTireComponent trailerFrontRightInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_inner);
        trailerFrontRightInnerWheelComponent.setWheelComponent(new Combination24_44TrailerFrontRightInnerWheelComponent());
        final VehicleInspectionTireComponent trailerFrontRightOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_outer);
        trailerFrontRightOuterWheelComponent.setWheelComponent(new Combination24_44TrailerFrontRightOuterWheelComponent());

        final VehicleInspectionTireComponent trailerRearLeftInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_inner);
        trailerRearLeftInnerWheelComponent.setWheelComponent(new Combination24_44TrailerRearLeftInnerWheelComponent());
        final VehicleInspectionTireComponent trailerRearLeftOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_outer);
        trailerRearLeftOuterWheelComponent.setWheelComponent(new Combination24_44TrailerRearLeftOuterWheelComponent());
        final VehicleInspectionTireComponent trailerRearRightInnerWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_inner);
        trailerRearRightInnerWheelComponent.setWheelComponent(new Combination24_44TrailerRearRightInnerWheelComponent());
        final VehicleInspectionTireComponent trailerRearRightOuterWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_outer);
        trailerRearRightOuterWheelComponent.setWheelComponent(new Combination24_44TrailerRearRightOuterWheelComponent());

        // The spares use the shared FirstSpareTireWheelComponent and SecondSpareTireWheelComponent
        // classes rather than combination-specific classes like the other fourteen views.
        final VehicleInspectionTireComponent truckFrontRightWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
        truckFrontRightWheelComponent.setWheelComponent(new Combination24_44TruckFrontRightWheelComponent());
        final VehicleInspectionTireComponent firstSpareTireWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        firstSpareTireWheelComponent.setWheelComponent(new FirstSpareTireWheelComponent());
        final VehicleInspectionTireComponent secondSpareTireWheelComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
        secondSpareTireWheelComponent.setWheelComponent(new SecondSpareTireWheelComponent());

        // The activity itself receives clicks from all sixteen views. The grouping of these calls
        // does not change which view reports a click.
        truckFrontLeftWheelComponent.setOnClickListener(this);
        truckRearLeftInnerWheelComponent.setOnClickListener(this);
        truckRearLeftOuterWheelComponent.setOnClickListener(this);

        trailerFrontLeftInnerWheelComponent.setOnClickListener(this);
        trailerFrontLeftOuterWheelComponent.setOnClickListener(this);
        trailerFrontRightInnerWheelComponent.setOnClickListener(this);
        trailerFrontRightOuterWheelComponent.setOnClickListener(this);

        trailerRearLeftInnerWheelComponent.setOnClickListener(this);
        trailerRearLeftOuterWheelComponent.setOnClickListener(this);
        trailerRearRightInnerWheelComponent.setOnClickListener(this);
        trailerRearRightOuterWheelComponent.setOnClickListener(this);

        truckRearRightInnerWheelComponent.setOnClickListener(this);
        truckRearRightOuterWheelComponent.setOnClickListener(this);
        truckFrontRightWheelComponent.setOnClickListener(this);
        firstSpareTireWheelComponent.setOnClickListener(this);
        secondSpareTireWheelComponent.setOnClickListener(this);

        // The clear runs before any add, so whatever it removes never includes the components
        // registered below.
        getManager().clear();

        // Registration runs down the left side and back up the right. It starts with truck front
        // left, truck rear left inner and outer, the first spare, then trailer front and rear
        // left. It continues with the second spare, trailer rear and front right, truck rear
        // right, and ends at truck front right. This differs from the listener order above, and
        // reordering these lines changes the sequence in which the manager receives the
        // components. All of them get the same holder taken at the top.
        getManager().addVehicleInspectionComponent(truckFrontLeftWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckRearLeftInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckRearLeftOuterWheelComponent, inspectionHolder);
        // The first spare sits between the truck's and the trailer's left-side wheels, matching
        // TRUCK_SPARE_TIRE = FIRST on the pre-inspection screen.
        getManager().addVehicleInspectionComponent(firstSpareTireWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontLeftInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontLeftOuterWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearLeftInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearLeftOuterWheelComponent, inspectionHolder);
        // The second spare follows the trailer's left wheels, matching TRAILER_SPARE_TIRE = SECOND
        // on the pre-inspection screen.
        getManager().addVehicleInspectionComponent(secondSpareTireWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearRightInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearRightOuterWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontRightInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontRightOuterWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckRearRightInnerWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckRearRightOuterWheelComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckFrontRightWheelComponent, inspectionHolder);
    }

}
