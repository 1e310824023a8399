package pl.com.weltano.activities.inspection.vehicle22;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

/**
 *  Class representing pre-inspection activity specific for
 *  vehicle (double axle)
 *  @see GenericPreInspectionActivity
 */
public class Vehicle22PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Static property representing axle position
     * on car - FRONT
     */
    public static final int FRONT_AXLE = 0;
    /**
     * Static property representing axle position
     * on car - REAR
     */
    public static final int REAR_AXLE = 1;
    /**
     * Static property representing spare tire first
     * for axles
     */
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

    /**
     * Initialize method creating PreInspectionAxisComponent
     * specific for vehicle pre-inspection activity and adds them as axis components
     */
    @Override
    protected void initializeComponent() {

        // The axles are identified by index: FRONT_AXLE is 0 and REAR_AXLE is 1.
        PreInspectionAxisComponent frontAxis = findViewById(R.id.pre_inspection_front_axis_component);
        frontAxis.setAxlePosition(FRONT_AXLE);
        frontAxis.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        frontAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2FrontAxisDefaultPressure());

        // The rear axis takes index 1 and its own default pressure from the shared preferences.
        PreInspectionAxisComponent rearAxis = findViewById(R.id.pre_inspection_rear_axis_component);
        rearAxis.setAxlePosition(REAR_AXLE);
        rearAxis.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        rearAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2RearAxisDefaultPressure());

        // The spare axis gets a spare tire position (FIRST) and no axle index, unlike the two real
        // axles.
        PreInspectionAxisComponent spareTireAxis = findViewById(R.id.pre_inspection_spare_tire_axis_component);
        spareTireAxis.setSpareTirePosition(SPARE_TIRE);
        spareTireAxis.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2SpareTireDefaultPressure());

        // Axis components are added front, rear, then spare, which matches the order the axle
        // indexes were assigned in.
        addAxisComponent(frontAxis);
        addAxisComponent(rearAxis);
        addAxisComponent(spareTireAxis);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle22_pre_inspection;
    }
}
