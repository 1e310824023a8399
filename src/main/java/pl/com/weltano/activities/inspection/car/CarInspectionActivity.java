/*
 * Sets up the car's pending-inspection screen. Five tire views from activity_car_inspection each
 * receive a new wheel component for their position and send clicks to this activity. Each view is
 * then registered with the base class's manager, together with the first InspectionHolder from the
 * given collection. A separate override supplies the screen's ScrollView to the base class.
 */
package pl.com.weltano.activities.inspection.car;

import android.widget.ScrollView;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearRightWheelComponent;
import pl.com.weltano.components.inspection.pending.car.VehicleInspectionTireComponent;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Aktywność dla przeglądu samochodu...
 */
public class CarInspectionActivity extends GenericInspectionActivity {
    @Override
    protected ScrollView getScrollView() {
        // Returns the layout's activity_scroll_view. A missing id yields null, and a view of
        // another class fails the cast.
        return (ScrollView) findViewById(R.id.activity_scroll_view);
    }

    @Override
    protected void initializeComponents(Collection<InspectionHolder> inspections) {
        // Only the first holder is used. Empty input throws NoSuchElementException from next(),
        // and a null element fails Assert.notNull with IllegalArgumentException.
        final InspectionHolder inspectionHolder = inspections.iterator().next();
        Assert.notNull(inspectionHolder);

        // Each tire view gets a new wheel component naming its position. The spare view further
        // down uses FirstSpareTireWheelComponent instead of a car-specific class.
        final VehicleInspectionTireComponent frontLeftTire = (VehicleInspectionTireComponent) this.findViewById(R.id.new_inspection_front_left);
        frontLeftTire.setWheelComponent(new CarFrontLeftWheelComponent());

        final VehicleInspectionTireComponent rearLeftTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_left);
        rearLeftTire.setWheelComponent(new CarRearLeftWheelComponent());

        final VehicleInspectionTireComponent rearRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_rear_right);
        rearRightTire.setWheelComponent(new CarRearRightWheelComponent());

        final VehicleInspectionTireComponent frontRightTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_front_right);
        frontRightTire.setWheelComponent(new CarFrontRightWheelComponent());

        final VehicleInspectionTireComponent spareFirstTire = (VehicleInspectionTireComponent) findViewById(R.id.new_inspection_spare_first);
        spareFirstTire.setWheelComponent(new FirstSpareTireWheelComponent());

        // One handler receives every tap and gets the tapped view as its argument.
        frontLeftTire.setOnClickListener(this);
        rearLeftTire.setOnClickListener(this);
        rearRightTire.setOnClickListener(this);
        frontRightTire.setOnClickListener(this);
        spareFirstTire.setOnClickListener(this);

        // clear() runs before any registration. The spare is registered third, between rear left
        // and rear right, so the manager's order differs from the order in which the views were
        // configured.
        getManager().clear();
        getManager().addVehicleInspectionComponent(frontLeftTire, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearLeftTire, inspectionHolder);
        getManager().addVehicleInspectionComponent(spareFirstTire, inspectionHolder);
        getManager().addVehicleInspectionComponent(rearRightTire, inspectionHolder);
        getManager().addVehicleInspectionComponent(frontRightTire, inspectionHolder);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_car_inspection;
    }
}
