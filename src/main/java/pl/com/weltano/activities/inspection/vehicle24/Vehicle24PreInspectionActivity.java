/*
 * Sets up the pre-inspection screen for two axle positions and a spare. The front and rear
 * PreInspectionAxisComponent views each get an axle index, a name from string resources and a
 * default pressure from the getVehicle2x4 getters of the shared-preferences helper. The spare gets
 * SpareTirePosition.FIRST instead of an index, and then all three are passed to addAxisComponent.
 */
package pl.com.weltano.activities.inspection.vehicle24;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle24PreInspectionActivity extends GenericPreInspectionActivity {

    // axis positions
    public static final int FRONT_AXLE = 0;
    /**
     * Indices start at 0 at the front, so REAR_AXLE is 1 here but 3 in the four-axle activity.
     */
    public static final int REAR_AXLE = 1;
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

    @Override
    protected void initializeComponent() {
        PreInspectionAxisComponent frontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
        frontAxisComponent.setAxlePosition(FRONT_AXLE);
        frontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        frontAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4FrontAxisDefaultPressure());

        PreInspectionAxisComponent rearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
        rearAxisComponent.setAxlePosition(REAR_AXLE);
        rearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        rearAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4RearAxisDefaultPressure());

        PreInspectionAxisComponent spareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
        spareTireAxisComponent.setSpareTirePosition(SPARE_TIRE);
        spareTireAxisComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x4SpareTireDefaultPressure());

        // Registered front to rear with the spare last, the same pattern as the four-axle screen.
        addAxisComponent(frontAxisComponent);
        addAxisComponent(rearAxisComponent);
        addAxisComponent(spareTireAxisComponent);
    }

    /**
     * Layout whose pre_inspection_*_axis_component ids initializeComponent looks up.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle24_pre_inspection;
    }
}
