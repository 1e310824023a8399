package pl.com.weltano.activities.inspection.vehicle22;

import java.util.Collection;

import org.springframework.util.Assert;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericCompletedInspectionActivity;
import pl.com.weltano.components.inspection.common.FirstSpareTireWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22FrontRightWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearLeftWheelComponent;
import pl.com.weltano.components.inspection.common.wheel.vehicle22.Vehicle22RearRightWheelComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultComponent;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentLeft;
import pl.com.weltano.components.inspection.completed.common.VehicleInspectionResultTireComponentRight;
import pl.com.weltano.utils.InspectionHolder;

/**
 * Class representing vehicle (double axle) completed inspection
 * specific activity
 * @see GenericCompletedInspectionActivity
 */
public class Vehicle22CompletedInspectionActivity extends GenericCompletedInspectionActivity {

    /**
     * Initialize method creating VehicleInspectionResultComponents specific
     * for vehicle completed inspection and assigns OnClickListeners
     * @param inspectionHolders representing Collection of {@link InspectionHolder}
     */
    @Override
    protected void initializeVehicleResultManager(Collection<InspectionHolder> inspectionHolders) {
        // Only the first holder is used, and all five wheels share it. An empty collection makes
        // next() throw NoSuchElementException before the assertion.
        InspectionHolder vehicleInspectionHolder = inspectionHolders.iterator().next();
        // A null first element stops here with IllegalArgumentException instead of being passed
        // into five result components.
        Assert.notNull(vehicleInspectionHolder);

        // Components go to the result manager in the order front left, rear left, rear right,
        // front right, spare. Each one gets its click listener before it is added.
        VehicleInspectionResultComponent frontLeftComponent = createFrontLeftVehicleComponent(vehicleInspectionHolder);
        frontLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(frontLeftComponent);

        VehicleInspectionResultComponent rearLeftComponent = createRearLeftVehicleComponent(vehicleInspectionHolder);
        rearLeftComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearLeftComponent);

        VehicleInspectionResultComponent rearRightComponent = createRearRightVehicleComponent(vehicleInspectionHolder);
        rearRightComponent.getTireComponent().setOnClickListener(this);
        getVehicleInspectionResultManager().addVehicleResultComponent(rearRightComponent);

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
     * b) getWheelComponent - Vehicle22FrontLeftWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createFrontLeftVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // Left-side wheels, front and rear, use the left-hand result view type. Any other view
        // under this id throws ClassCastException, while a missing id passes through as null.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft)
                findViewById(R.id.completed_inspection_front_left), new Vehicle22FrontLeftWheelComponent(),
                vehicleInspectionHolder);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for frontRight wheel representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentRight
     * b) getWheelComponent - Vehicle22FrontRightWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createFrontRightVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // Right-side wheels use the right-hand result view type. completed_inspection_front_right
        // must be a VehicleInspectionResultTireComponentRight.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight)
                findViewById(R.id.completed_inspection_front_right), new Vehicle22FrontRightWheelComponent(),
                vehicleInspectionHolder);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for rearLeft wheel representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentLeft
     * b) getWheelComponent - Vehicle22RearLeftWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createRearLeftVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // The rear left wheel follows the same rule as front left and needs a
        // VehicleInspectionResultTireComponentLeft.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentLeft)
                findViewById(R.id.completed_inspection_rear_left), new Vehicle22RearLeftWheelComponent(),
                vehicleInspectionHolder);
    }

    /**
     * Method that inflates VehicleInspectionResultComponent for rearRight wheel representing:
     * a) VehicleInspectionResultTireComponent in xml file by VehicleInspectionResultTireComponentRight
     * b) getWheelComponent - Vehicle22RearRightWheelComponent
     * @param vehicleInspectionHolder {@link InspectionHolder} of the inspection
     * @return new inflated VehicleInspectionResultComponent
     * @see VehicleInspectionResultComponent
     */
    private VehicleInspectionResultComponent createRearRightVehicleComponent(InspectionHolder vehicleInspectionHolder){
        // The rear right wheel follows the same rule as front right and needs a
        // VehicleInspectionResultTireComponentRight.
        return new VehicleInspectionResultComponent((VehicleInspectionResultTireComponentRight)
                findViewById(R.id.completed_inspection_rear_right), new Vehicle22RearRightWheelComponent(),
                vehicleInspectionHolder);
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
     * This layout must provide all five completed_inspection ids looked up above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle22_completed_inspection;
    }
}
