/*
 * Builds the pre-inspection screen for the four-axle vehicle. It configures the four axle rows and
 * one spare row with a position, a display name and a default pressure read from shared
 * preferences. It then hands the rows to the base class with addAxisComponent, in order from front
 * to rear with the spare last.
 */
package pl.com.weltano.activities.inspection.vehicle2444;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle2444PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * The axle indices run from 0 at the front to 3 at the rear. setAxlePosition receives these
	 * values, so every axle row needs a distinct index.
	 */
	public static final int FRONT_AXLE = 0;
	public static final int SECOND_AXLE = 1;
	public static final int THIRD_AXLE = 2;
	public static final int REAR_AXLE = 3;
	/**
	 * The spare has no axle index. It is identified by SpareTirePosition.FIRST instead, the same
	 * value the four-tire pre-inspection uses.
	 */
	public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

	@Override
	protected void initializeComponent() {

		PreInspectionAxisComponent frontAxle = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
		frontAxle.setAxlePosition(FRONT_AXLE);
		frontAxle.setAxisName(getResources().getString(R.string.axle_description_truck_front));
		// Each axle reads its own preference getter, so the default pressures for this vehicle
		// type are stored separately per axle.
		frontAxle.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x4x4FrontAxisDefaultPressure());

		PreInspectionAxisComponent secondAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_second_axis_component);
		secondAxis.setAxlePosition(SECOND_AXLE);
		secondAxis.setAxisName(getResources().getString(R.string.axle_description_truck_second));
		secondAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x4x4SecondAxisDefaultPressure());

		PreInspectionAxisComponent thirdAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_third_axis_component);
		thirdAxis.setAxlePosition(THIRD_AXLE);
		thirdAxis.setAxisName(getResources().getString(R.string.axle_description_truck_third));
		thirdAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x4x4ThirdAxisDefaultPressure());

		PreInspectionAxisComponent rearAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_rear_axis_component);
		rearAxis.setAxlePosition(REAR_AXLE);
		rearAxis.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
		rearAxis.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x4x4RearAxisDefaultPressure());

		PreInspectionAxisComponent spareTire = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
		// The spare row is configured with setSpareTirePosition instead of setAxlePosition, which
		// separates it from the four axle rows above.
		spareTire.setSpareTirePosition(SPARE_TIRE);
		spareTire.setAxisName(getResources().getString(R.string.label_spare_tire));
		spareTire.setProperPressure(getSharedPreferencesHelper().getVehicle2x4x4x4SpareTireDefaultPressure());

		// The rows are passed to the base class in front-to-rear order, with the spare last.
		addAxisComponent(frontAxle);
		addAxisComponent(secondAxis);
		addAxisComponent(thirdAxis);
		addAxisComponent(rearAxis);
		addAxisComponent(spareTire);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle2444_pre_inspection;
	}
}
