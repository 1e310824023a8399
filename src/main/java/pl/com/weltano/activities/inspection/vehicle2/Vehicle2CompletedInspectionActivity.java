package pl.com.weltano.activities.inspection.vehicle2;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2.Vehicle2FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle2.Vehicle2FrontRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Class representing vehicle (single axle with spare tire) completed inspection specific
 * activity
 * @see GenericCompletedInspectionActivity
 */
public class Vehicle2CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Initialize method creating VehicleInspectionResultComponents specific
     * for vehicle completed inspection and assigns OnClickListeners
     *
     * @param inspectionHolders representing Collection of {@link InspectionHolder}
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspectionHolders) {

        // Only the first holder is used, and all three wheels share it. An empty collection makes
        // next() throw NoSuchElementException before the assertion is reached.
        InspectionHolder vehicleInspectionHolder = inspectionHolders.iterator().next();
        // A null first element stops here with IllegalArgumentException instead of being passed
        // into every result component.
        Assert.notNull(vehicleInspectionHolder);

        VehicleInspectionResultComponent frontLeftComponent = createFrontLeftVehicleComponent(vehicleInspectionHolder);
        // The listener is set before the component is handed to the result manager, so every
        // component the manager gets here already reports clicks to this activity.
        frontLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftComponent);

        VehicleInspectionResultComponent frontRightComponent = createFrontRightVehicleComponent(vehicleInspectionHolder);
        frontRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontRightComponent);

        VehicleInspectionResultComponent spareFirstComponent = createSpareFirstVehicleComponent(vehicleInspectionHolder);
        spareFirstComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(spareFirstComponent);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for frontLeft wheel representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentLeft
     * b) getWheelComponent - Vehicle2FrontLeftWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // completed_inspection_front_left must be a VehicleInspectionResultTireComponentLeft, or
        // the cast throws ClassCastException.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft) findViewById(R.id.completed_inspection_front_left),
                new Vehicle2FrontLeftWheelComponent(), vehicleInspectionHolder);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for frontRight wheel representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentRight
     * b) getWheelComponent - Vehicle2FrontRightWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // The right wheel uses the right-hand result view type. completed_inspection_front_right
        // must be a VehicleInspectionResultTireComponentRight, or the cast fails.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight) findViewById(R.id.completed_inspection_front_right),
                new Vehicle2FrontRightWheelComponent(), vehicleInspectionHolder);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for spare tire representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentLeft
     * b) getWheelComponent - FirstSpareTireWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createSpareFirstVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // The spare uses the left-hand result view type. The declared type of the variable drives
        // the generic findViewById, so a right-hand view under this id throws ClassCastException
        // here.
        VehicleInspectionResultTireComponentLeft tireComponent = findViewById(R.id.completed_inspection_spare_first);

        return new VehicleInspectionResultComponent(tireComponent,
                new FirstSpareTireWheelComponent(), vehicleInspectionHolder);
    }

    /**
     * This layout must provide all three completed_inspection ids looked up above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2_completed_inspection;
    }
}
