/*
 * Sets up the pre-inspection screen for four axle positions and a spare. Each of five
 * PreInspectionAxisComponent views from the layout gets a position, a display name from string
 * resources and a default pressure from the shared-preferences helper, and is then passed to the
 * inherited addAxisComponent. getContentView names the layout whose ids are looked up;
 * findViewById returns null for an id the layout lacks, so the next setter call would throw.
 */
package pl.com.weltano.activities.inspection.vehicle2244;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle2244PreInspectionActivity extends GenericPreInspectionActivity {

    // axis positions
    public static final int FRONT_AXLE = 0;
    /**
     * Axle indices count up by one from the front, 0 through 3, and are the values setAxlePosition
     * receives.
     */
    public static final int SECOND_AXLE = 1;
    public static final int THIRD_AXLE = 2;
    public static final int REAR_AXLE = 3;
    /**
     * The spare has no axle index. It is identified through setSpareTirePosition with
     * SpareTirePosition.FIRST instead.
     */
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

    @Override
    protected void initializeComponent() {
        PreInspectionAxisComponent frontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
        frontAxisComponent.setAxlePosition(FRONT_AXLE);
        frontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        // Each axle reads its own default-pressure getter, so each axle can start with a different
        // proper pressure.
        frontAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x4x4FrontAxisDefaultPressure());

        PreInspectionAxisComponent secondAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_second_axis_component);
        secondAxisComponent.setAxlePosition(SECOND_AXLE);
        secondAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_second));
        secondAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x4x4SecondAxisDefaultPressure());

        PreInspectionAxisComponent thirdAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_third_axis_component);
        thirdAxisComponent.setAxlePosition(THIRD_AXLE);
        thirdAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_third));
        thirdAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x4x4ThirdAxisDefaultPressure());

        PreInspectionAxisComponent rearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
        rearAxisComponent.setAxlePosition(REAR_AXLE);
        rearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        rearAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x4x4RearAxisDefaultPressure());

        PreInspectionAxisComponent spareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
        spareTireAxisComponent.setSpareTirePosition(SPARE_TIRE);
        spareTireAxisComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x4x4SpareTireDefaultPressure());

        // Registration runs front to rear with the spare last. The spare is the only component
        // added without an axle position.
        addAxisComponent(frontAxisComponent);
        addAxisComponent(secondAxisComponent);
        addAxisComponent(thirdAxisComponent);
        addAxisComponent(rearAxisComponent);
        addAxisComponent(spareTireAxisComponent);
    }

    /**
     * Layout holding the five pre_inspection_*_axis_component views used by initializeComponent.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_vehicle2244_pre_inspection;
    }
}
