/*
 * Sets up the pre-inspection screen for the three-axle vehicle with one PreInspectionAxisComponent
 * per axle and one for the spare. Each gets a position, a label from string resources and a
 * default pressure from getSharedPreferencesHelper. They are then added with addAxisComponent in
 * the order front, middle, rear, spare.
 */
package pl.com.weltano.activities.inspection.vehicle242;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle242PreInspectionActivity extends GenericPreInspectionActivity{

    /**
     * Axle indices passed to setAxlePosition, counting from 0 at the front.
     */
    public static final int FRONT_AXLE = 0;
    public static final int MIDDLE_AXLE = 1;
    public static final int REAR_AXLE = 2;
    /**
     * The spare is identified by a SpareTirePosition value rather than an axle index.
     */
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

    @Override
    protected void initializeComponent() {
        PreInspectionAxisComponent frontComponent = (PreInspectionAxisComponent)
                findViewById(R.id.pre_inspection_front_axis_component);
        frontComponent.setAxlePosition(FRONT_AXLE);
        frontComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        // The default pressures come from getters named for a 2x4x2 vehicle. This method is where
        // each of those getters is paired with its axle of this layout.
        frontComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x2FrontAxisDefaultPressure());

        PreInspectionAxisComponent middleComponent = (PreInspectionAxisComponent)
                findViewById(R.id.pre_inspection_middle_axis_component);
        middleComponent.setAxlePosition(MIDDLE_AXLE);
        middleComponent.setAxisName(getResources().getString(R.string.axle_description_truck_middle));
        middleComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x2MiddleAxisDefaultPressure());

        PreInspectionAxisComponent rearComponent = (PreInspectionAxisComponent)
                findViewById(R.id.pre_inspection_rear_axis_component);
        rearComponent.setAxlePosition(REAR_AXLE);
        rearComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        rearComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x2RearAxisDefaultPressure());

        PreInspectionAxisComponent spareTireComponent = (PreInspectionAxisComponent)
                findViewById(R.id.pre_inspection_spare_tire_axis_component);
        // The spare component gets setSpareTirePosition and never setAxlePosition, so that value
        // is what sets it apart from the three axles.
        spareTireComponent.setSpareTirePosition(SPARE_TIRE);
        spareTireComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x2SpareTireDefaultPressure());

        // Components are added only after all four are configured, in the order front, middle,
        // rear, spare.
        addAxisComponent(frontComponent);
        addAxisComponent(middleComponent);
        addAxisComponent(rearComponent);
        addAxisComponent(spareTireComponent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle242_pre_inspection;
    }
}
