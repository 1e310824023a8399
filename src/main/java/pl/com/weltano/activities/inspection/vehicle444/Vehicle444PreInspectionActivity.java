/*
 * Sets up the pre-inspection screen for front, middle and rear axles plus one spare tire. Each of
 * four axis components found in the layout gets a position, a display name and a default pressure
 * read from shared preferences. Each is then handed to the base class through addAxisComponent.
 */
package pl.com.weltano.activities.inspection.vehicle444;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle444PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * Axle indexes passed to setAxlePosition, counted from the front starting at zero: front 0,
	 * middle 1, rear 2.
	 */
	public static final int FRONT_AXLE = 0;
	public static final int MIDDLE_AXLE = 1;
	public static final int REAR_AXLE = 2;
	/**
	 * The spare is identified through SpareTirePosition instead of an axle index.
	 */
	public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle444_pre_inspection;
	}

	@Override
	protected void initializeComponent() {

		PreInspectionAxisComponent frontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
		frontAxisComponent.setAxlePosition(FRONT_AXLE);
		frontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
		frontAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4x4FrontAxisDefaultPressure());

		PreInspectionAxisComponent middleAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_middle_axis_component);
		middleAxisComponent.setAxlePosition(MIDDLE_AXLE);
		middleAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_middle));
		middleAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4x4MiddleAxisDefaultPressure());

		PreInspectionAxisComponent rearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
		rearAxisComponent.setAxlePosition(REAR_AXLE);
		rearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
		rearAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4x4RearAxisDefaultPressure());

		// The spare component gets setSpareTirePosition and no setAxlePosition call, and its
		// pressure comes from a separate spare-tire preference.
		PreInspectionAxisComponent spareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
		spareTireAxisComponent.setSpareTirePosition(SPARE_TIRE);
		spareTireAxisComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
		spareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4x4SpareTireDefaultPressure());

		// Components are added in the order front, middle, rear, spare.
		addAxisComponent(frontAxisComponent);
		addAxisComponent(middleAxisComponent);
		addAxisComponent(rearAxisComponent);
		addAxisComponent(spareTireAxisComponent);
	}
}
