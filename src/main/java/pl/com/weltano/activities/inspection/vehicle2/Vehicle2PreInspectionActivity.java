package pl.com.weltano.activities.inspection.vehicle2;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

/**
 * Class representing pre-inspection specific activity for vehicle (single axle with spare tire)
 *
 * @see GenericPreInspectionActivity
 */
public class Vehicle2PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Property representing spare tire position regarding axle
     * constant value - FIRST
     */
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;
    /**
     * Property representing axle's id
     * constant value - FRONT_AXLE
     */
    public static final int FRONT_AXLE = 0;

    /**
     * Initialize method creating PreInspectionAxisComponent
     * specific for vehicle pre-inspection activity and adds them as axis components
     */
    @Override
    protected void initializeComponent() {

        // The front axis is identified by axle position FRONT_AXLE, which is 0.
        PreInspectionAxisComponent frontAxis = findViewById(R.id.pre_inspection_front_axis_component);
        frontAxis.setAxlePosition(FRONT_AXLE);
        frontAxis.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
        frontAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2FrontAxisDefaultPressure());

        // The spare axis gets a spare tire position (FIRST) and no axle position, unlike the front
        // axis.
        PreInspectionAxisComponent spareTireAxis = findViewById(R.id.pre_inspection_spare_tire_axis_component);
        spareTireAxis.setSpareTirePosition(SPARE_TIRE);
        spareTireAxis.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2SpareTireDefaultPressure());

        // Axis components are added front first and spare last. The spare was configured by
        // position, not by axle index.
        addAxisComponent(frontAxis);
        addAxisComponent(spareTireAxis);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2_pre_inspection;
    }
}
