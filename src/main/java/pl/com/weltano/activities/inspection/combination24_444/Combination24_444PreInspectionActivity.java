/*
 * Sets up the pre-inspection screen for the same truck-and-trailer combination, made of five axle
 * views and two spare-tire views. Each view is given a position, a display name from string
 * resources and a proper pressure read through the shared-preferences helper. All seven are then
 * handed to the base class with addAxisComponent, axles first in position order and then the two
 * spares.
 */
package pl.com.weltano.activities.inspection.combination24_444;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination24_444PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * Axle positions number the axles from the truck front (0) to the trailer rear (4), five in
	 * all. Being public, they are visible to other classes that need to match an axle component to
	 * its position.
	 */
	public static final int TRUCK_FRONT_AXLE = 0;
	public static final int TRUCK_REAR_AXLE = 1;
	public static final int TRAILER_FRONT_AXLE = 2;
	public static final int TRAILER_MIDDLE_AXLE = 3;
	public static final int TRAILER_REAR_AXLE = 4;
	/**
	 * The truck spare takes the FIRST spare position and the trailer spare the SECOND. This
	 * matches the inspection screen, which registers FirstSpareTireWheelComponent among the
	 * truck's left wheels and SecondSpareTireWheelComponent among the trailer's left wheels.
	 */
	public static final SpareTirePosition TRUCK_SPARE_TIRE = SpareTirePosition.FIRST;
	public static final SpareTirePosition TRAILER_SPARE_TIRE = SpareTirePosition.SECOND;

	@Override
	protected void initializeComponent() {
		// The id must name a PreInspectionAxisComponent in this activity's layout; otherwise the
		// cast fails, or a missing id gives null and the setters throw NullPointerException.
		PreInspectionAxisComponent truckFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
		truckFrontAxisComponent.setAxlePosition(TRUCK_FRONT_AXLE);
		truckFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
		// Each axle reads its own stored default pressure through a separate getter on the helper.
		truckFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TruckFrontAxisDefaultPressure());

		PreInspectionAxisComponent truckRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
		truckRearAxisComponent.setAxlePosition(TRUCK_REAR_AXLE);
		truckRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
		truckRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TruckRearAxisDefaultPressure());

		PreInspectionAxisComponent trailerFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_front_axis_component);
		trailerFrontAxisComponent.setAxlePosition(TRAILER_FRONT_AXLE);
		trailerFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
		trailerFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TrailerFrontAxisDefaultPressure());

		PreInspectionAxisComponent trailerMiddleAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_middle_axis_component);
		trailerMiddleAxisComponent.setAxlePosition(TRAILER_MIDDLE_AXLE);
		trailerMiddleAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_middle));
		trailerMiddleAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TrailerMiddleAxisDefaultPressure());

		PreInspectionAxisComponent trailerRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_rear_axis_component);
		trailerRearAxisComponent.setAxlePosition(TRAILER_REAR_AXLE);
		trailerRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
		trailerRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TrailerRearAxisDefaultPressure());

		PreInspectionAxisComponent truckSpareComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
		// Spare views get a SpareTirePosition instead of an axle position; setAxlePosition is
		// never called for either spare.
		truckSpareComponent.setSpareTirePosition(TRUCK_SPARE_TIRE);
		truckSpareComponent.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
		truckSpareComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TruckSpareTireDefaultPressure());

		PreInspectionAxisComponent trailerSpareComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
		trailerSpareComponent.setSpareTirePosition(TRAILER_SPARE_TIRE);
		trailerSpareComponent.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
		trailerSpareComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4x4TrailerSpareTireDefaultPressure());

		// Components are added in axle order 0 to 4, then the truck spare, then the trailer spare.
		addAxisComponent(truckFrontAxisComponent);
		addAxisComponent(truckRearAxisComponent);
		addAxisComponent(trailerFrontAxisComponent);
		addAxisComponent(trailerMiddleAxisComponent);
		addAxisComponent(trailerRearAxisComponent);
		addAxisComponent(truckSpareComponent);
		addAxisComponent(trailerSpareComponent);
	}

	@Override
	protected int getContentView() {
		// This layout must contain all seven pre_inspection ids looked up in initializeComponent,
		// each a PreInspectionAxisComponent.
		return R.layout.activity_combination24_444_pre_inspection;
	}

}
