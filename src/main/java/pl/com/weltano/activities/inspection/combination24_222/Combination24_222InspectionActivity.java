/*
 * Builds the inspection screen for one vehicle combination from the layout returned by
 * getContentView. initializeComponents takes only the first InspectionHolder and looks up fourteen
 * VehicleInspectionTireComponent views: twelve wheel positions plus two spares. It gives each view
 * its own wheel component, makes this activity the click listener of each view, clears the
 * manager, then registers every view with the manager against that one holder. The base class
 * GenericInspectionActivity decides when these overrides run.
 */
package pl.com.weltano.activities.inspection.combination24_222;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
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
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

public class Combination24_222InspectionActivity extends GenericInspectionActivity {

    /**
     * Hands the base class the layout's scroll view; the cast only succeeds if the view with this
     * id in the inflated layout is a ScrollView.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected void initializeComponents(final Collection<InspectionHolder> inspectionHolders) {
        // Only the first holder is used and any others are ignored; on an empty collection next()
        // throws NoSuchElementException before the assertion below is reached.
        final InspectionHolder holder = inspectionHolders.iterator().next();

        // Spring's Assert.notNull throws IllegalArgumentException when the collection's first
        // element is null, so a null holder never reaches the manager registrations.
        Assert.notNull(holder);

        // Both section labels get the same bold typeface, and each call fetches it through the
        // application context rather than the activity.
        final TextView newInspectionTruckLabel = (TextView) findViewById(R.id.new_inspection_truck_label);
        newInspectionTruckLabel.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));
        final TextView newInspectionTrailerLabel = (TextView) findViewById(R.id.new_inspection_trailer_label);
        newInspectionTrailerLabel.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        // Each lookup assumes the layout holds a VehicleInspectionTireComponent under this id; a
        // different view type fails the cast, and a missing id returns null, which fails on the
        // setWheelComponent call. Each view receives a new wheel component instance that
        // identifies its position.
        final VehicleInspectionTireComponent truckFrontLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
        truckFrontLeftTire.setWheelComponent(new Combination24_222TruckFrontLeftWheelComponent());

        final VehicleInspectionTireComponent truckRearLeftInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_inner);
        truckRearLeftInnerTire.setWheelComponent(new Combination24_222TruckRearLeftInnerWheelComponent());

        final VehicleInspectionTireComponent truckRearLeftOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left_outer);
        truckRearLeftOuterTire.setWheelComponent(new Combination24_222TruckRearLeftOuterWheelComponent());

        final VehicleInspectionTireComponent truckRearRightInnerTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_inner);
        truckRearRightInnerTire.setWheelComponent(new Combination24_222TruckRearRightInnerWheelComponent());

        final VehicleInspectionTireComponent truckRearRightOuterTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right_outer);
        truckRearRightOuterTire.setWheelComponent(new Combination24_222TruckRearRightOuterWheelComponent());

        final VehicleInspectionTireComponent trailerFrontLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left);
        trailerFrontLeftTire.setWheelComponent(new Combination24_222TrailerFrontLeftWheelComponent());

        final VehicleInspectionTireComponent trailerFrontRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right);
        trailerFrontRightTire.setWheelComponent(new Combination24_222TrailerFrontRightWheelComponent());

        final VehicleInspectionTireComponent trailerMiddleLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_left);
        trailerMiddleLeftTire.setWheelComponent(new Combination24_222TrailerMiddleLeftWheelComponent());

        final VehicleInspectionTireComponent trailerMiddleRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_middle_right);
        trailerMiddleRightTire.setWheelComponent(new Combination24_222TrailerMiddleRightWheelComponent());

        final VehicleInspectionTireComponent trailerRearLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left);
        trailerRearLeftTire.setWheelComponent(new Combination24_222TrailerRearLeftWheelComponent());

        final VehicleInspectionTireComponent trailerRearRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right);
        trailerRearRightTire.setWheelComponent(new Combination24_222TrailerRearRightWheelComponent());

        // The truck front right view is looked up last among the wheels, but setup order here has
        // no effect because each view is configured independently; only the manager registration
        // below has a deliberate sequence.
        final VehicleInspectionTireComponent truckFrontRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
        truckFrontRightTire.setWheelComponent(new Combination24_222TruckFrontRightWheelComponent());

        // The two spares use the shared first and second spare wheel components rather than
        // combination-specific classes.
        final VehicleInspectionTireComponent spareFirstTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirstTire.setWheelComponent(new FirstSpareTireWheelComponent());

        final VehicleInspectionTireComponent spareSecondTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
        spareSecondTire.setWheelComponent(new SecondSpareTireWheelComponent());

        // Passing this requires the activity (through GenericInspectionActivity) to implement
        // View.OnClickListener; every one of the fourteen views routes its taps to the same
        // handler.
        truckFrontLeftTire.setOnClickListener(this);
        truckRearLeftInnerTire.setOnClickListener(this);
        truckRearLeftOuterTire.setOnClickListener(this);
        trailerFrontLeftTire.setOnClickListener(this);
        trailerFrontRightTire.setOnClickListener(this);
        trailerMiddleLeftTire.setOnClickListener(this);
        trailerMiddleRightTire.setOnClickListener(this);
        trailerRearLeftTire.setOnClickListener(this);
        trailerRearRightTire.setOnClickListener(this);
        truckRearRightInnerTire.setOnClickListener(this);
        truckRearRightOuterTire.setOnClickListener(this);
        truckFrontRightTire.setOnClickListener(this);
        spareFirstTire.setOnClickListener(this);
        spareSecondTire.setOnClickListener(this);

        // The manager is cleared before the registrations so that entries from an earlier
        // initialization are not mixed with the ones added here.
        getManager().clear();

        // The registration sequence runs along the left side from truck front left to trailer rear
        // left, with the first spare after the truck views. The second spare comes next, and the
        // sequence then returns along the right side to truck front right. Every view is paired
        // with the same holder, so any order-dependent behaviour in the manager follows this
        // sequence, not the order of the listener calls.
        getManager().addVehicleInspectionComponent(truckFrontLeftTire, holder);
        getManager().addVehicleInspectionComponent(truckRearLeftInnerTire, holder);
        getManager().addVehicleInspectionComponent(truckRearLeftOuterTire, holder);
        getManager().addVehicleInspectionComponent(spareFirstTire, holder);
        getManager().addVehicleInspectionComponent(trailerFrontLeftTire, holder);
        getManager().addVehicleInspectionComponent(trailerMiddleLeftTire, holder);
        getManager().addVehicleInspectionComponent(trailerRearLeftTire, holder);
        getManager().addVehicleInspectionComponent(spareSecondTire, holder);
        getManager().addVehicleInspectionComponent(trailerRearRightTire, holder);
        getManager().addVehicleInspectionComponent(trailerMiddleRightTire, holder);
        getManager().addVehicleInspectionComponent(trailerFrontRightTire, holder);
        getManager().addVehicleInspectionComponent(truckRearRightInnerTire, holder);
        getManager().addVehicleInspectionComponent(truckRearRightOuterTire, holder);
        getManager().addVehicleInspectionComponent(truckFrontRightTire, holder);
    }

    /**
     * Layout the base class inflates; it must contain every view id looked up in this class.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_222_inspection;
    }
}
