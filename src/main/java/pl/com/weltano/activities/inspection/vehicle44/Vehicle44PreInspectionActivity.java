/*
 * Sets up the pre-inspection screen with three axis components: front axle, rear axle and spare.
 * Each component is looked up by id and given a position, a display name from string resources and
 * a default pressure read through the shared-preferences helper. The components are then
 * registered with addAxisComponent in the order front, rear, spare.
 */
package pl.com.weltano.activities.inspection.vehicle44;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle44PreInspectionActivity extends GenericPreInspectionActivity {
	
    /**
     * The axle indexes 0 and 1 are passed to setAxlePosition. The spare is identified by a
     * SpareTirePosition instead, and FIRST matches the FirstSpareTireWheelComponent used on the
     * other screens of this vehicle.
     */
    public static final int FRONT_AXLE = 0;
    public static final int REAR_AXLE = 1;
    public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;
    
	@Override
	protected void initializeComponent() {
		PreInspectionAxisComponent frontAxisPreviewComponent = (PreInspectionAxisComponent) this.findViewById(R.id.pre_inspection_front_axis_component);
		frontAxisPreviewComponent.setAxlePosition(FRONT_AXLE);
		frontAxisPreviewComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
		frontAxisPreviewComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4FrontAxisDefaultPressure());
		PreInspectionAxisComponent rearAxisPreviewComponent = (PreInspectionAxisComponent) this.findViewById(R.id.pre_inspection_rear_axis_component);
		rearAxisPreviewComponent.setAxlePosition(REAR_AXLE);
		rearAxisPreviewComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
		rearAxisPreviewComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4RearAxisDefaultPressure());
		// The spare component gets setSpareTirePosition and no axle position, so it is identified
		// only by SPARE_TIRE.
		PreInspectionAxisComponent spareAxisPreviewComponent = (PreInspectionAxisComponent) this.findViewById(R.id.pre_inspection_spare_tire_axis_component);
		spareAxisPreviewComponent.setSpareTirePosition(SPARE_TIRE);
		spareAxisPreviewComponent.setAxisName(getResources().getString(R.string.label_spare_tire));
		spareAxisPreviewComponent.setProperPressure(getSharedPreferencesHelper().getVehicle4x4SpareTireDefaultPressure());
		
		// Components are added only after they are fully configured, and the calls run in the
		// order front, rear, spare.
		addAxisComponent(frontAxisPreviewComponent);
		addAxisComponent(rearAxisPreviewComponent);
		addAxisComponent(spareAxisPreviewComponent);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle44_pre_inspection;
	}
}
