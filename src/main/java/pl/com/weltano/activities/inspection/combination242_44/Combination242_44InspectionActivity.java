/*
 * Prepares the pending-inspection screen for the combination242_44 vehicle: it names the layout
 * and scroll view, sets a bold typeface on the truck and trailer headings, and wires eighteen tire
 * views (sixteen wheels and two spares) to wheel-position components. initializeComponents makes
 * three passes over the same views: attach a wheel component, set this activity as click listener,
 * then clear the inherited manager and add each view with the single inspection holder. Every view
 * therefore has its wheel component and listener before the manager receives it. Only the first
 * holder from the supplied collection is used.
 */
package pl.com.weltano.activities.inspection.combination242_44;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.SecondSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_4.Combination242_4TruckFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerFrontRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TrailerRearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckMiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.combination242_44.Combination242_44TruckRearRightWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

/**
 * Holds only the layout-specific setup; getManager and the click handler passed as this come from
 * GenericInspectionActivity, along with whatever code consumes getScrollView.
 */
public class Combination242_44InspectionActivity extends GenericInspectionActivity {

    /**
     * Looks up activity_scroll_view in the current content view on every call instead of caching
     * it; findViewById gives null if the id is absent, and the cast throws ClassCastException if
     * the view there is not a ScrollView.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspectionList) {
        // Only the first element is read: an empty collection makes next() throw
        // NoSuchElementException, and any further holders are ignored.
        InspectionHolder inspectionHolder = inspectionList.iterator().next();
        // Spring's Assert.notNull throws IllegalArgumentException on a null first element, before
        // any label or tire view is touched.
        Assert.notNull(inspectionHolder);

        // Both headings get the Lato bold typeface from the Typefaces helper, which is fetched
        // with the application context rather than the activity itself.
        TextView truckLabel = (TextView) findViewById(R.id.new_inspection_truck_label);
        truckLabel.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        TextView trailerLabel = (TextView) findViewById(R.id.new_inspection_trailer_label);
        trailerLabel.setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        // First pass: look up each tire view and give it the wheel component for its position. The
        // lookup order here (truck left and middle, truck rear, trailer, truck front right,
        // spares) differs from the listener and registration passes below.
        VehicleInspectionTireComponent truckFrontLeftInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
        truckFrontLeftInspectionTireComponent.setWheelComponent(new Combination242_4TruckFrontLeftWheelComponent());
        VehicleInspectionTireComponent truckMiddleLeftInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_left_inner);
        truckMiddleLeftInnerInspectionTireComponent.setWheelComponent(new Combination242_44TruckMiddleLeftInnerWheelComponent());
        VehicleInspectionTireComponent truckMiddleLeftOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_left_outer);
        truckMiddleLeftOuterInspectionTireComponent.setWheelComponent(new Combination242_44TruckMiddleLeftOuterWheelComponent());
        VehicleInspectionTireComponent truckMiddleRightInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_right_inner);
        truckMiddleRightInnerInspectionTireComponent.setWheelComponent(new Combination242_44TruckMiddleRightInnerWheelComponent());
        VehicleInspectionTireComponent truckMiddleRightOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_right_outer);
        truckMiddleRightOuterInspectionTireComponent.setWheelComponent(new Combination242_44TruckMiddleRightOuterWheelComponent());
        // The truck rear has one view per side, unlike the inner/outer pairs of the middle axle.
        VehicleInspectionTireComponent truckRearLeftInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left);
        truckRearLeftInspectionTireComponent.setWheelComponent(new Combination242_44TruckRearLeftWheelComponent());
        VehicleInspectionTireComponent truckRearRightInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right);
        truckRearRightInspectionTireComponent.setWheelComponent(new Combination242_44TruckRearRightWheelComponent());
        VehicleInspectionTireComponent trailerFrontLeftInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_inner);
        trailerFrontLeftInnerInspectionTireComponent.setWheelComponent(new Combination242_44TrailerFrontLeftInnerWheelComponent());
        VehicleInspectionTireComponent trailerFrontLeftOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_left_outer);
        trailerFrontLeftOuterInspectionTireComponent.setWheelComponent(new Combination242_44TrailerFrontLeftOuterWheelComponent());
        VehicleInspectionTireComponent trailerFrontRightInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_inner);
        trailerFrontRightInnerInspectionTireComponent.setWheelComponent(new Combination242_44TrailerFrontRightInnerWheelComponent());
        VehicleInspectionTireComponent trailerFrontRightOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_front_right_outer);
        trailerFrontRightOuterInspectionTireComponent.setWheelComponent(new Combination242_44TrailerFrontRightOuterWheelComponent());
        VehicleInspectionTireComponent trailerRearLeftInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_inner);
        trailerRearLeftInnerInspectionTireComponent.setWheelComponent(new Combination242_44TrailerRearLeftInnerWheelComponent());
        VehicleInspectionTireComponent trailerRearLeftOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_left_outer);
        trailerRearLeftOuterInspectionTireComponent.setWheelComponent(new Combination242_44TrailerRearLeftOuterWheelComponent());
        VehicleInspectionTireComponent trailerRearRightInnerInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_inner);
        trailerRearRightInnerInspectionTireComponent.setWheelComponent(new Combination242_44TrailerRearRightInnerWheelComponent());
        VehicleInspectionTireComponent trailerRearRightOuterInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_rear_right_outer);
        trailerRearRightOuterInspectionTireComponent.setWheelComponent(new Combination242_44TrailerRearRightOuterWheelComponent());
        VehicleInspectionTireComponent truckFrontRightInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
        truckFrontRightInspectionTireComponent.setWheelComponent(new Combination242_44TruckFrontRightWheelComponent());
        // Spares use the common FirstSpare and SecondSpare wheel classes and are looked up as the
        // same VehicleInspectionTireComponent class as the wheels, so one cast serves every
        // position on this screen.
        VehicleInspectionTireComponent spareFirstInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirstInspectionTireComponent.setWheelComponent(new FirstSpareTireWheelComponent());
        VehicleInspectionTireComponent spareSecondInspectionTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
        spareSecondInspectionTireComponent.setWheelComponent(new SecondSpareTireWheelComponent());

        // Second pass: all eighteen views get this activity as their click listener, so one
        // inherited handler serves every position and has to tell them apart by the view it
        // receives.
        truckFrontLeftInspectionTireComponent.setOnClickListener(this);
        truckMiddleLeftInnerInspectionTireComponent.setOnClickListener(this);
        truckMiddleLeftOuterInspectionTireComponent.setOnClickListener(this);
        truckRearLeftInspectionTireComponent.setOnClickListener(this);
        trailerFrontLeftInnerInspectionTireComponent.setOnClickListener(this);
        trailerFrontLeftOuterInspectionTireComponent.setOnClickListener(this);
        trailerFrontRightInnerInspectionTireComponent.setOnClickListener(this);
        trailerFrontRightOuterInspectionTireComponent.setOnClickListener(this);
        trailerRearLeftInnerInspectionTireComponent.setOnClickListener(this);
        trailerRearLeftOuterInspectionTireComponent.setOnClickListener(this);
        trailerRearRightInnerInspectionTireComponent.setOnClickListener(this);
        trailerRearRightOuterInspectionTireComponent.setOnClickListener(this);
        truckMiddleRightInnerInspectionTireComponent.setOnClickListener(this);
        truckMiddleRightOuterInspectionTireComponent.setOnClickListener(this);
        truckRearRightInspectionTireComponent.setOnClickListener(this);
        truckFrontRightInspectionTireComponent.setOnClickListener(this);
        spareFirstInspectionTireComponent.setOnClickListener(this);
        spareSecondInspectionTireComponent.setOnClickListener(this);

        // The manager is emptied first so that the eighteen registrations below are the only ones
        // it holds when this method finishes.
        getManager().clear();
        // Registration walks the vehicle: truck left side front to rear, first spare, trailer left
        // side front to rear, second spare, trailer right side rear to front, then truck right
        // side rear to front. Each call pairs a view with the same holder taken from the
        // collection above.
        getManager().addVehicleInspectionComponent(truckFrontLeftInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckMiddleLeftInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckMiddleLeftOuterInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckRearLeftInspectionTireComponent, inspectionHolder);
        // The first spare sits between the truck's left side and the trailer's left side in this
        // sequence.
        getManager().addVehicleInspectionComponent(spareFirstInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontLeftInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontLeftOuterInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearLeftInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearLeftOuterInspectionTireComponent, inspectionHolder);
        // The second spare comes after the trailer's left side, just before the walk turns to the
        // right side at the trailer rear.
        getManager().addVehicleInspectionComponent(spareSecondInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearRightInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerRearRightOuterInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontRightInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(trailerFrontRightOuterInspectionTireComponent, inspectionHolder);
        // The truck's right side closes the walk rear to front, ending at the front right
        // position.
        getManager().addVehicleInspectionComponent(truckRearRightInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckMiddleRightInnerInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckMiddleRightOuterInspectionTireComponent, inspectionHolder);
        getManager().addVehicleInspectionComponent(truckFrontRightInspectionTireComponent, inspectionHolder);
    }

    /**
     * Every id used above (activity_scroll_view, the two label ids and all new_inspection_ tire
     * ids) must exist in this layout, with the tire ids as VehicleInspectionTireComponent views,
     * or the casts and calls in initializeComponents fail.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_44_inspection;
    }
}
