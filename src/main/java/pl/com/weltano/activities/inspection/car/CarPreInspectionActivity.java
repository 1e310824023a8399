/*
 * Configures the car's pre-inspection screen with three axis components: the front axle, the rear
 * axle and the spare tire. Each component gets a position, a display name from string resources
 * and a default pressure from the shared-preferences helper. The components are then added to the
 * base activity in that order.
 */
package pl.com.weltano.activities.inspection.car;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

/**
 * Aktywność inicjalizująca ustawienia przejazdu dla samochodu...
 */
@SuppressWarnings("PMD.TooManyMethods")
public class CarPreInspectionActivity extends GenericPreInspectionActivity {
    /**
     * Axle indices passed to setAxlePosition: 0 for the front axle and 1 for the rear.
     */
    public static final int FRONT_AXLE = 0;
    public static final int REAR_AXLE = 1;
    /**
     * The spare row is identified by this spare-tire position instead of by an axle index.
     */
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

    @Override
    protected void initializeComponent() {

        final PreInspectionAxisComponent frontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
        frontAxisComponent.setAxlePosition(FRONT_AXLE);
        frontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        frontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCarFrontAxisDefaultPressure());

        final PreInspectionAxisComponent rearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
        rearAxisComponent.setAxlePosition(REAR_AXLE);
        rearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        rearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCarRearAxisDefaultPressure());

        final PreInspectionAxisComponent spareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
        // The spare component is given a position through setSpareTirePosition rather than
        // setAxlePosition, and its name comes from the generic spare-tire label.
        spareTireAxisComponent.setSpareTirePosition(SPARE_TIRE);
        spareTireAxisComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
        spareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getCarSpareTireDefaultPressure());

        // Components are added only after all three are configured, in front, rear, spare order.
        addAxisComponent(frontAxisComponent);
        addAxisComponent(rearAxisComponent);
        addAxisComponent(spareTireAxisComponent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_car_pre_inspection;
    }
}
