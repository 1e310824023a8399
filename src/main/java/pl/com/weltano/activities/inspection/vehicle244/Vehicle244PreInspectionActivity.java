/*
 * Configures the pre-inspection screen for the Vehicle244 layout, with one component per axle and
 * one for the spare tire. initializeComponent looks up each PreInspectionAxisComponent and sets
 * its position, a display name from string resources, and the pressure returned by the matching
 * shared preferences helper getter. Only then does it register the component with
 * addAxisComponent.
 */
package pl.com.weltano.activities.inspection.vehicle244;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle244PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * Axle indices run from 0 at the front to 2 at the rear; only the three axle components
	 * receive them, through setAxlePosition.
	 */
	public static final int FRONT_AXLE = 0;
	public static final int MIDDLE_AXLE = 1;
	public static final int REAR_AXLE = 2;
	
	/**
	 * The spare is identified by SpareTirePosition.FIRST rather than an axle index, matching the
	 * FirstSpareTireWheelComponent used for the spare on the other Vehicle244 screens.
	 */
	public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;
	
	public Vehicle244PreInspectionActivity() {
		super();
	}

	@Override
	protected void initializeComponent() {
		PreInspectionAxisComponent preInspectionAxisComponentFront = (PreInspectionAxisComponent) 
				findViewById(R.id.pre_inspection_front_axis_component);
		preInspectionAxisComponentFront.setAxlePosition(FRONT_AXLE);
		preInspectionAxisComponentFront.setAxisName(getResources().
				getString(R.string.axle_description_truck_front));
		preInspectionAxisComponentFront.setProperPressure(getSharedPreferencesHelper().
				getVehicle2x4x4FrontAxisDefaultPressure());
		
		PreInspectionAxisComponent preInspectionAxisComponentMiddle = (PreInspectionAxisComponent) 
				findViewById(R.id.pre_inspection_middle_axis_component);
		preInspectionAxisComponentMiddle.setAxlePosition(MIDDLE_AXLE);
		preInspectionAxisComponentMiddle.setAxisName(getResources().
				getString(R.string.axle_description_truck_middle));
		preInspectionAxisComponentMiddle.setProperPressure(getSharedPreferencesHelper().
				getVehicle2x4x4MiddleAxisDefaultPressure());
		
		PreInspectionAxisComponent preInspectionAxisComponentRear = (PreInspectionAxisComponent) 
				findViewById(R.id.pre_inspection_rear_axis_component);
		preInspectionAxisComponentRear.setAxlePosition(REAR_AXLE);
		preInspectionAxisComponentRear.setAxisName(getResources().
				getString(R.string.axle_description_truck_rear));
		preInspectionAxisComponentRear.setProperPressure(getSharedPreferencesHelper().
				getVehicle2x4x4RearAxisDefaultPressure());
		
		// The spare component gets setSpareTirePosition instead of setAxlePosition, so none of the
		// axle constants above is applied to it.
		PreInspectionAxisComponent preInspectionAxisComponentSpareTire = (PreInspectionAxisComponent) 
				findViewById(R.id.pre_inspection_spare_tire_axis_component);
		preInspectionAxisComponentSpareTire.setSpareTirePosition(SPARE_TIRE);
		preInspectionAxisComponentSpareTire.setAxisName(getResources().
				getString(R.string.label_spare_tire));
		preInspectionAxisComponentSpareTire.setProperPressure(getSharedPreferencesHelper().
				getVehicle2x4x4SpareTireDefaultPressure());
		
		// Components are added in front, middle, rear, spare order, each only after its position,
		// name and pressure are set.
		addAxisComponent(preInspectionAxisComponentFront);
		addAxisComponent(preInspectionAxisComponentMiddle);
		addAxisComponent(preInspectionAxisComponentRear);
		addAxisComponent(preInspectionAxisComponentSpareTire);
	}
	
	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle244_pre_inspection;
	}

}
