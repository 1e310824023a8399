/*
 * Fills the completed-inspection screen for six wheel positions and one spare from a collection of
 * inspection holders. initializeVehicleResultManager reads only the first holder. It builds seven
 * VehicleInspectionResultComponents, each combining a result tire view from the layout, a new
 * position-specific wheel component and that same holder. Each component gets the activity as its
 * click listener and is then added to the inherited result manager before the next one is created,
 * so the manager receives them in build order. getContentView supplies the layout whose
 * completed_inspection_* ids the factories look up.
 */
package pl.com.weltano.activities.inspection.vehicle24;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearLeftOuterWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightInnerWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle24.Vehicle24RearRightOuterWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

public class Vehicle24CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Expects a non-empty collection, since iterator().next() throws NoSuchElementException when
     * it is empty. Only the first element is read, so any further holders are ignored.
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspectionHolders) {
        InspectionHolder inspectionHolder = inspectionHolders.iterator().next();

        // Spring's Assert.notNull throws IllegalArgumentException if the first element is null,
        // which stops setup before any component is built.
        Assert.notNull(inspectionHolder);

        // Build and registration order is front left, rear left inner, rear left outer, rear right
        // inner, rear right outer, front right, spare. All seven share the one holder.
        VehicleInspectionResultComponent frontLeftVehicleComponent = createFrontLeftVehicleComponent(inspectionHolder);
        frontLeftVehicleComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftVehicleComponent);

        VehicleInspectionResultComponent rearLeftInnerComponent = createRearLeftInnerVehicleComponent(inspectionHolder);
        rearLeftInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftInnerComponent);

        VehicleInspectionResultComponent rearLeftOuterComponent = createRearLeftOuterVehicleComponent(inspectionHolder);
        rearLeftOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftOuterComponent);

        VehicleInspectionResultComponent rearRightInnerComponent = createRearRightInnerVehicleComponent(inspectionHolder);
        rearRightInnerComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightInnerComponent);

        VehicleInspectionResultComponent rearRightOuterComponent = createRearRightOuterVehicleComponent(inspectionHolder);
        rearRightOuterComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightOuterComponent);

        VehicleInspectionResultComponent frontRightComponent = createFrontRightVehicleComponent(inspectionHolder);
        frontRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightComponent);

        VehicleInspectionResultComponent spareFirstComponent = createSpareFirstVehicleComponent(inspectionHolder);
        spareFirstComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstComponent);
    }

    /**
     * Left-side positions are cast to VehicleInspectionResultTireComponentLeft, so each left-side
     * id must refer to a view of that class, or the cast throws ClassCastException.
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left),
                new Vehicle24FrontLeftWheelComponent(),
                holder);
    }

    private VehicleInspectionResultComponent createRearLeftInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_inner),
                new Vehicle24RearLeftInnerWheelComponent(),
                holder);
    }

    private VehicleInspectionResultComponent createRearLeftOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_rear_left_outer),
                new Vehicle24RearLeftOuterWheelComponent(),
                holder);
    }

    /**
     * The rear right tires and the front right tire are cast to
     * VehicleInspectionResultTireComponentRight instead. A left-hand view under these ids would
     * fail the cast.
     */
    private VehicleInspectionResultComponent createRearRightInnerVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_inner),
                new Vehicle24RearRightInnerWheelComponent(),
                holder);
    }

    private VehicleInspectionResultComponent createRearRightOuterVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_rear_right_outer),
                new Vehicle24RearRightOuterWheelComponent(),
                holder);
    }

    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right),
                new Vehicle24FrontRightWheelComponent(),
                holder);
    }

    /**
     * The spare is cast to the left-hand result view class, so its view in the layout must also be
     * of that class.
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder holder) {
        return new VehicleInspectionResultComponent(
                (VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_spare_first),
                new FirstSpareTireWheelComponent(),
                holder);
    }


    /**
     * Layout that must contain all seven completed_inspection_* views the factories cast.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle24_completed_inspection;
    }

}
