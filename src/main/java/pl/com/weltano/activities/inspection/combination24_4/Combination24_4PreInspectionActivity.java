/*
 * Configures the pre-inspection screen where the expected pressure for each axle and spare of the
 * truck with trailer is set. initializeComponent looks up five axis views, tagging three with an
 * axle index and two with a spare position. It labels each from string resources, fills in its
 * default pressure from the shared preferences helper, and hands them to addAxisComponent in a
 * fixed order.
 */
package pl.com.weltano.activities.inspection.combination24_4;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination24_4PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * Axle indices for tagging the axis components: 0 is the truck front axle, 1 the truck rear
	 * axle and 2 the single trailer axle.
	 */
	public static final int TRUCK_FRONT_AXLE = 0;
	public static final int TRUCK_REAR_AXLE = 1;
	public static final int TRAILER_AXLE = 2;
	/**
	 * The truck's spare is tagged FIRST and the trailer's spare SECOND.
	 */
	public static final SpareTirePosition TRUCK_SPARE_TIRE = SpareTirePosition.FIRST;
	public static final SpareTirePosition TRAILER_SPARE_TIRE = SpareTirePosition.SECOND;

	@Override
	protected int getContentView() {
		return R.layout.activity_combination24_4_pre_inspection;
	}

	@Override
	protected void initializeComponent() {
		// Axle components are tagged with setAxlePosition, while the two spare components below
		// use setSpareTirePosition instead. Each default pressure comes from its own
		// shared-preferences getter, so changing one preference affects only that axle or spare.
		final PreInspectionAxisComponent axisTruckFrontComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
		axisTruckFrontComponent.setAxlePosition(TRUCK_FRONT_AXLE);
		axisTruckFrontComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
		axisTruckFrontComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4TruckFrontAxisDefaultPressure());
		final PreInspectionAxisComponent axisTruckRearComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
		axisTruckRearComponent.setAxlePosition(TRUCK_REAR_AXLE);
		axisTruckRearComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
		axisTruckRearComponent.setProperPressure(getSharedPreferencesHelper()
				.getCombination2x4_4TruckRearAxisDefaultPressure());
		final PreInspectionAxisComponent axisTrailerComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_axis_component);
		axisTrailerComponent.setAxlePosition(TRAILER_AXLE);
		// The trailer axle is labelled with the axle_description_only string rather than a
		// trailer-specific one.
		axisTrailerComponent.setAxisName(getResources().getString(R.string.axle_description_only));
		axisTrailerComponent.setProperPressure(getSharedPreferencesHelper()
				.getCombination2x4_4TrailerFrontAxisDefaultPressure());
		final PreInspectionAxisComponent axisTruckSpareTireComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
		axisTruckSpareTireComponent.setSpareTirePosition(TRUCK_SPARE_TIRE);
		axisTruckSpareTireComponent.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
		axisTruckSpareTireComponent.setProperPressure(getSharedPreferencesHelper()
				.getCombination2x4_4TruckSpareTireDefaultPressure());
		final PreInspectionAxisComponent axisTrailerSpareTireComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
		axisTrailerSpareTireComponent.setSpareTirePosition(TRAILER_SPARE_TIRE);
		axisTrailerSpareTireComponent.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
		axisTrailerSpareTireComponent.setProperPressure(getSharedPreferencesHelper()
				.getCombination2x4_4TrailerSpareTireDefaultPressure());
		// Components are added in the order truck front, truck rear, trailer, truck spare, trailer
		// spare.
		addAxisComponent(axisTruckFrontComponent);
		addAxisComponent(axisTruckRearComponent);
		addAxisComponent(axisTrailerComponent);
		addAxisComponent(axisTruckSpareTireComponent);
		addAxisComponent(axisTrailerSpareTireComponent);
	}

}
