/*
 * Shows the results of a finished inspection for the same three-axle layout, with inner and outer
 * middle tires and one spare. initializeVehicleResultManager takes the first InspectionHolder from
 * the collection and builds one VehicleInspectionResultComponent per tire position. Each is built
 * from a result view in the layout, a new wheel component for that position and that holder; the
 * activity becomes the listener for its tire view, and the component is added to the manager
 * returned by getVehicleInspectionResultManager. All nine components share the same holder. Each
 * tire view is cast to a left-side or right-side result class according to the side of the vehicle
 * it belongs to.
 */
package pl.com.weltano.activities.inspection.vehicle242;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242MiddleRightOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle242.Vehicle242RearRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle242CompletedInspectionActivity extends GenericCompletedInspectionActivity {
    /**
     * Only the first element of inspections is read, and any further holders are ignored. An empty
     * collection makes next() throw NoSuchElementException before the assertion runs. A null first
     * element makes Assert.notNull throw IllegalArgumentException. In either case no component is
     * created.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspections) {
        InspectionHolder inspectionHolder = inspections.iterator().next();
        Assert.notNull(inspectionHolder);

        // Components are added down the left side from front to rear, then back up the right side
        // from rear to front, with the spare last. The result manager receives them in this order,
        // which differs from the order the action screen uses.
        VehicleInspectionResultComponent vehicleInspectionResultFrontLeftComponent =
                createFrontLeftVehicleComponent(inspectionHolder);
        // The listener is attached before the component is added to the manager. So whenever the
        // manager holds a component, its tire view already sends taps to this activity.
        vehicleInspectionResultFrontLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultFrontLeftComponent);

        VehicleInspectionResultComponent vehicleInspectionResultMiddleLeftInnerComponent =
                createMiddleLeftInnerVehicleComponent(inspectionHolder);
        vehicleInspectionResultMiddleLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultMiddleLeftInnerComponent);

        VehicleInspectionResultComponent vehicleInspectionResultMiddleLeftOuterComponent =
                createMiddleLeftOuterVehicleComponent(inspectionHolder);
        vehicleInspectionResultMiddleLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultMiddleLeftOuterComponent);

        VehicleInspectionResultComponent vehicleInspectionResultRearLeftComponent =
                createRearLeftVehicleComponent(inspectionHolder);
        vehicleInspectionResultRearLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultRearLeftComponent);

        VehicleInspectionResultComponent vehicleInspectionResultRearRightComponent =
                createRearRightVehicleComponent(inspectionHolder);
        vehicleInspectionResultRearRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultRearRightComponent);

        VehicleInspectionResultComponent vehicleInspectionResultMiddleRightInnerComponent =
                createMiddleRightInnerVehicleComponent(inspectionHolder);
        vehicleInspectionResultMiddleRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultMiddleRightInnerComponent);

        VehicleInspectionResultComponent vehicleInspectionResultMiddleRightOuterComponent =
                createMiddleRightOuterVehicleComponent(inspectionHolder);
        vehicleInspectionResultMiddleRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultMiddleRightOuterComponent);

        VehicleInspectionResultComponent vehicleInspectionResultFrontRightComponent =
                createFrontRightVehicleComponent(inspectionHolder);
        vehicleInspectionResultFrontRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultFrontRightComponent);

        VehicleInspectionResultComponent vehicleInspectionResultSpareTireComponent =
                createSpareFirstVehicleComponent(inspectionHolder);
        vehicleInspectionResultSpareTireComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(vehicleInspectionResultSpareTireComponent);
    }

    /**
     * Left-side positions cast their view to VehicleInspectionResultTireComponentLeft. The element
     * under completed_inspection_front_left must be of that class, or the cast throws
     * ClassCastException. A missing id passes a null view into the constructor.
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left),
                new Vehicle242FrontLeftWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleLeftInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_middle_left_inner),
                new Vehicle242MiddleLeftInnerWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleLeftOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_middle_left_outer),
                new Vehicle242MiddleLeftOuterWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createRearLeftVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left),
                new Vehicle242RearLeftWheelComponent(),
                inspectionHolder);
    }

    /**
     * From here on, right-side positions cast to VehicleInspectionResultTireComponentRight. Moving
     * a position to the other side of the layout means changing this cast as well as the view id.
     */
    private VehicleInspectionResultComponent createRearRightVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right),
                new Vehicle242RearRightWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleRightInnerVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_middle_right_inner),
                new Vehicle242MiddleRightInnerWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createMiddleRightOuterVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_middle_right_outer),
                new Vehicle242MiddleRightOuterWheelComponent(),
                inspectionHolder);
    }

    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder inspectionHolder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right),
                new Vehicle242FrontRightWheelComponent(),
                inspectionHolder);
    }

    /**
     * The spare's view is cast to the left-side result class, so its layout element must be a
     * VehicleInspectionResultTireComponentLeft even though the spare is on neither side. Its wheel
     * component is the shared FirstSpareTireWheelComponent.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder inspectionHolder) {
        VehicleInspectionResultTireComponentLeft inspectionResultTireComponent = (VehicleInspectionResultTireComponentLeft)
                findViewById(R.id.completed_inspection_spare_first);
        return new VehicleInspectionResultComponent(
                inspectionResultTireComponent,
                new FirstSpareTireWheelComponent(),
                inspectionHolder);
    }

    /**
     * Layout id given to the base class. Every completed_inspection_* id looked up above has to
     * exist in it with the matching left or right class.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle242_completed_inspection;
    }
}
