/*
 * Prepares the pre-inspection screen for the three-axle vehicle, where each axle and the spare are
 * given a proper pressure. initializeComponent finds four axis views and gives each a position, a
 * display name from string resources and a default pressure from the shared preferences helper. It
 * then passes them to addAxisComponent in front, middle, rear, spare order.
 */
package pl.com.weltano.activities.inspection.vehicle222;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle222PreInspectionActivity extends GenericPreInspectionActivity{

	/**
	 * Axle positions count from 0 at the front, so the three axles take 0, 1 and 2.
	 */
	public static final int FRONT_AXLE = 0;
	public static final int MIDDLE_AXLE = 1;
	public static final int REAR_AXLE = 2;
	/**
	 * The spare has no axle index. It is identified by this enum value, which is set through
	 * setSpareTirePosition instead of setAxlePosition.
	 */
	public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

	@Override
	protected void initializeComponent() {

		PreInspectionAxisComponent front_axis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
		front_axis.setAxlePosition(FRONT_AXLE);
		front_axis.setAxisName(getResources().getString(R.string.axle_description_truck_front));
		// Each axle reads its own preference getter, so the three axles and the spare can carry
		// four different default pressures.
		front_axis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x2FrontAxisDefaultPressure());

		PreInspectionAxisComponent middle_axis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_middle_axis_component);
		middle_axis.setAxlePosition(MIDDLE_AXLE);
		middle_axis.setAxisName(getResources().getString(R.string.axle_description_truck_middle));
		middle_axis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x2MiddleAxisDefaultPressure());

		PreInspectionAxisComponent rear_axis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
		rear_axis.setAxlePosition(REAR_AXLE);
		rear_axis.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
		rear_axis.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x2RearAxisDefaultPressure());

		PreInspectionAxisComponent spare_tire = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
		spare_tire.setSpareTirePosition(SPARE_TIRE);
		spare_tire.setAxisName(getResources().getString(R.string.label_spare_tire));
		spare_tire.setProperPressure(getSharedPreferencesHelper().getVehicle2x2x2SpareTireDefaultPressure());

		// Components are added only after all four are configured, front to rear with the spare
		// last.
		addAxisComponent(front_axis);
		addAxisComponent(middle_axis);
		addAxisComponent(rear_axis);
		addAxisComponent(spare_tire);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle222_pre_inspection;
	}


}
