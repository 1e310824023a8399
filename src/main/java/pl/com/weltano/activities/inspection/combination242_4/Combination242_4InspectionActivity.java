/*
 * Sets up the data-entry screen for a new inspection of this truck-and-trailer combination.
 * initializeComponents takes one InspectionHolder and sets a bold typeface on the truck and
 * trailer labels. It then looks up fourteen tire views in the layout named by getContentView and
 * attaches a new position-specific wheel component to each. Next it makes this activity the click
 * listener of every tire view, clears the inherited manager and registers each view with it
 * together with the same holder. getScrollView hands the layout's scroll container to the
 * inherited code.
 */
package pl.com.weltano.activities.inspection.combination242_4;

import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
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
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.Typefaces;

/**
 * Holds only the layout, the scroll view lookup and the per-position wiring. Click handling and
 * the manager come from GenericInspectionActivity.
 */
public class Combination242_4InspectionActivity extends GenericInspectionActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_4_inspection;
    }

    /**
     * The cast requires the view with id activity_scroll_view in this layout to be a ScrollView;
     * any other type throws ClassCastException. A missing id returns null.
     */
    @Override
    protected ScrollView getScrollView() {
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspections) {
        // Uses only the iterator's first element. An empty collection throws
        // NoSuchElementException before the assertion runs, and a null first element fails
        // Assert.notNull with IllegalArgumentException.
        final InspectionHolder holder = inspections.iterator().next();
        Assert.notNull(holder);

        ((TextView) findViewById(R.id.new_inspection_truck_label)).setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));
        ((TextView) findViewById(R.id.new_inspection_trailer_label)).setTypeface(Typefaces.getLatoBoldTypeface(getApplicationContext()));

        // Every tire view is cast to VehicleInspectionTireComponent regardless of side, unlike the
        // completed screen's Left and Right classes. Each receives a fresh wheel component that
        // fixes which position it stands for.
        final VehicleInspectionTireComponent truckFrontLeftTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_left);
        truckFrontLeftTireComponent.setWheelComponent(new Combination242_4TruckFrontLeftWheelComponent());

        // Middle-axle positions come as inner and outer pairs on each side, each pair member with
        // its own view id and wheel class.
        final VehicleInspectionTireComponent truckMiddleLeftInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_left_inner);
        truckMiddleLeftInnerTireComponent.setWheelComponent(new Combination242_4TruckMiddleLeftInnerWheelComponent());

        final VehicleInspectionTireComponent truckMiddleLeftOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_left_outer);
        truckMiddleLeftOuterTireComponent.setWheelComponent(new Combination242_4TruckMiddleLeftOuterWheelComponent());

        final VehicleInspectionTireComponent truckMiddleRightInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_right_inner);
        truckMiddleRightInnerTireComponent.setWheelComponent(new Combination242_4TruckMiddleRightInnerWheelComponent());

        final VehicleInspectionTireComponent truckMiddleRightOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_middle_right_outer);
        truckMiddleRightOuterTireComponent.setWheelComponent(new Combination242_4TruckMiddleRightOuterWheelComponent());

        final VehicleInspectionTireComponent truckRearLeftTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_left);
        truckRearLeftTireComponent.setWheelComponent(new Combination242_4TruckRearLeftWheelComponent());

        final VehicleInspectionTireComponent truckRearRightTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_rear_right);
        truckRearRightTireComponent.setWheelComponent(new Combination242_4TruckRearRightWheelComponent());

        final VehicleInspectionTireComponent trailerLeftInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_left_inner);
        trailerLeftInnerTireComponent.setWheelComponent(new Combination242_4TrailerLeftInnerWheelComponent());

        final VehicleInspectionTireComponent trailerLeftOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_left_outer);
        trailerLeftOuterTireComponent.setWheelComponent(new Combination242_4TrailerLeftOuterWheelComponent());

        final VehicleInspectionTireComponent trailerRightInnerTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_right_inner);
        trailerRightInnerTireComponent.setWheelComponent(new Combination242_4TrailerRightInnerWheelComponent());

        final VehicleInspectionTireComponent trailerRightOuterTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_trailer_right_outer);
        trailerRightOuterTireComponent.setWheelComponent(new Combination242_4TrailerRightOuterWheelComponent());

        final VehicleInspectionTireComponent truckFrontRightTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_truck_front_right);
        truckFrontRightTireComponent.setWheelComponent(new Combination242_4TruckFrontRightWheelComponent());

        // Spares take the shared first and second spare wheel classes instead of
        // combination-specific ones.
        final VehicleInspectionTireComponent spareFirstTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirstTireComponent.setWheelComponent(new FirstSpareTireWheelComponent());

        final VehicleInspectionTireComponent spareSecondTireComponent = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_second);
        spareSecondTireComponent.setWheelComponent(new SecondSpareTireWheelComponent());

        // Listeners are attached to all fourteen views before any is handed to the manager, so
        // each registered view already routes taps to this activity.
        truckFrontLeftTireComponent.setOnClickListener(this);
        truckMiddleLeftInnerTireComponent.setOnClickListener(this);
        truckMiddleLeftOuterTireComponent.setOnClickListener(this);
        truckRearLeftTireComponent.setOnClickListener(this);
        trailerLeftInnerTireComponent.setOnClickListener(this);
        trailerLeftOuterTireComponent.setOnClickListener(this);
        trailerRightInnerTireComponent.setOnClickListener(this);
        trailerRightOuterTireComponent.setOnClickListener(this);
        truckMiddleRightInnerTireComponent.setOnClickListener(this);
        truckMiddleRightOuterTireComponent.setOnClickListener(this);
        truckRearRightTireComponent.setOnClickListener(this);
        truckFrontRightTireComponent.setOnClickListener(this);
        spareFirstTireComponent.setOnClickListener(this);
        spareSecondTireComponent.setOnClickListener(this);

        // clear() runs before the first add, so whatever it resets cannot undo the registrations
        // below. Keep it ahead of them.
        getManager().clear();

        // Registration walks the truck's left side front to rear, then the first spare, the
        // trailer's left wheels, the second spare, the trailer's right wheels, and finally the
        // truck's right side rear to front. This order differs from the order in which wheel
        // components and listeners were set above. It also differs from the completed screen,
        // which adds both spares last.
        getManager().addVehicleInspectionComponent(truckFrontLeftTireComponent, holder);
        getManager().addVehicleInspectionComponent(truckMiddleLeftInnerTireComponent, holder);
        getManager().addVehicleInspectionComponent(truckMiddleLeftOuterTireComponent, holder);

        getManager().addVehicleInspectionComponent(truckRearLeftTireComponent, holder);
        // The first spare is registered between the truck's left rear wheel and the trailer's left
        // wheels.
        getManager().addVehicleInspectionComponent(spareFirstTireComponent, holder);

        getManager().addVehicleInspectionComponent(trailerLeftInnerTireComponent, holder);
        getManager().addVehicleInspectionComponent(trailerLeftOuterTireComponent, holder);

        // The second spare is registered before the trailer's right-hand wheels.
        getManager().addVehicleInspectionComponent(spareSecondTireComponent, holder);
        getManager().addVehicleInspectionComponent(trailerRightInnerTireComponent, holder);
        getManager().addVehicleInspectionComponent(trailerRightOuterTireComponent, holder);

        getManager().addVehicleInspectionComponent(truckRearRightTireComponent, holder);
        getManager().addVehicleInspectionComponent(truckMiddleRightInnerTireComponent, holder);
        getManager().addVehicleInspectionComponent(truckMiddleRightOuterTireComponent, holder);
        getManager().addVehicleInspectionComponent(truckFrontRightTireComponent, holder);
    }
}
