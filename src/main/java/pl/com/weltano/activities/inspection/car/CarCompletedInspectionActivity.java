/*
 * Builds the car's completed-inspection summary. One InspectionHolder, taken from the given
 * collection, is shared by five VehicleInspectionResultComponents: the four road wheels plus the
 * first spare. Each component pairs a result tire view from activity_car_completed_inspection with
 * the wheel component for its position. The tire view of each component sends clicks to this
 * activity, and the component is then handed to the result manager the base class supplies.
 */
package pl.com.weltano.activities.inspection.car;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarFrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.car.CarRearRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Podsumowanie przejazdu dla samochodu...
 */
public class CarCompletedInspectionActivity extends GenericCompletedInspectionActivity {
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspections)  {
        // Only the first holder the iterator yields is used. An empty collection makes next()
        // throw NoSuchElementException before the check is reached. A null first element makes
        // Spring's Assert.notNull throw IllegalArgumentException.
        final InspectionHolder inspectionHolder = inspections.iterator().next();
        Assert.notNull(inspectionHolder);

        // For each position the click listener is set before the component is passed to the
        // manager. The manager receives them in this order: front left, rear left, rear right,
        // front right, then the spare.
        final VehicleInspectionResultComponent frontLeftVehicleComponent = createFrontLeftVehicleComponent(inspectionHolder);
        frontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftVehicleComponent);

        final VehicleInspectionResultComponent rearLeftVehicleComponent = createRearLeftVehicleComponent(inspectionHolder);
        rearLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftVehicleComponent);

        final VehicleInspectionResultComponent rearRightVehicleComponent = createRearRightVehicleComponent(inspectionHolder);
        rearRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightVehicleComponent);

        final VehicleInspectionResultComponent frontRightVehicleComponent = createFrontRightVehicleComponent(inspectionHolder);
        frontRightVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightVehicleComponent);

        // The spare is built last and shares the same holder as the road wheels, so all five
        // results read from one inspection.
        final VehicleInspectionResultComponent spareFirstVehicleComponent = createSpareFirstVehicleComponent(inspectionHolder);
        spareFirstVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstVehicleComponent);
    }

    /**
     * Casts the view with id completed_inspection_front_left to the result tire type and binds it
     * to a new CarFrontLeftWheelComponent and the shared holder. A missing id yields null from
     * findViewById, and a view of another class fails the cast with ClassCastException.
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(
            final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultComponent inspectionResultComponent = new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponent) findViewById(R.id.completed_inspection_front_left),
                new CarFrontLeftWheelComponent(), inspectionHolder
        );

        return inspectionResultComponent;
    }

    /**
     * Same construction for the rear-left position, using the completed_inspection_rear_left view
     * and a CarRearLeftWheelComponent.
     */
    private VehicleInspectionResultComponent createRearLeftVehicleComponent(
            final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultComponent inspectionResultComponent = new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponent) findViewById(R.id.completed_inspection_rear_left),
                new CarRearLeftWheelComponent(), inspectionHolder
        );

        return inspectionResultComponent;
    }

    /**
     * Same construction for the rear-right position, using the completed_inspection_rear_right
     * view and a CarRearRightWheelComponent.
     */
    private VehicleInspectionResultComponent createRearRightVehicleComponent(
            final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultComponent inspectionResultComponent = new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponent) findViewById(R.id.completed_inspection_rear_right),
                new CarRearRightWheelComponent(), inspectionHolder
        );

        return inspectionResultComponent;
    }

    /**
     * Same construction for the front-right position, using the completed_inspection_front_right
     * view and a CarFrontRightWheelComponent.
     */
    private VehicleInspectionResultComponent createFrontRightVehicleComponent(
            final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultComponent inspectionResultComponent = new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponent) findViewById(R.id.completed_inspection_front_right),
                new CarFrontRightWheelComponent(), inspectionHolder
        );

        return inspectionResultComponent;
    }

    /**
     * Unlike the road wheels, the spare's view is cast to VehicleInspectionResultTireComponentLeft
     * and paired with FirstSpareTireWheelComponent. The layout must declare
     * completed_inspection_spare_first as that class, or the cast throws ClassCastException.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(
            final InspectionHolder inspectionHolder) {
        final VehicleInspectionResultTireComponentLeft tireComponentLeft = (VehicleInspectionResultTireComponentLeft)
                findViewById(R.id.completed_inspection_spare_first);

        final VehicleInspectionResultComponent inspectionResultComponent = new VehicleInspectionResultComponent(
                tireComponentLeft, new FirstSpareTireWheelComponent(),
                inspectionHolder
        );

        return inspectionResultComponent;
    }

    @Override
    protected int getContentView() {
        // The layout holds the five completed_inspection_* ids that the factory methods above look
        // up.
        return R.layout.activity_car_completed_inspection;
    }
}
