/*
 * Builds the pre-inspection screen for a vehicle with one axle row and one spare row. Each row
 * gets a position, a name and a default pressure from shared preferences, and the rows are passed
 * to the base class front first, spare second.
 */
package pl.com.weltano.activities.inspection.vehicle4;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Vehicle4PreInspectionActivity extends GenericPreInspectionActivity {

	/**
	 * The only axle here is index 0, the same index the four-axle pre-inspection gives its front
	 * axle.
	 */
	public static final int FRONT_AXLE = 0;
	public static final SpareTirePosition SPARE_TIRE = SpareTirePosition.FIRST;

	@Override
	protected void initializeComponent() {
		PreInspectionAxisComponent frontAxle = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_front_axis_component);
		frontAxle.setAxlePosition(FRONT_AXLE);
		// The name comes from the trailer-front string, not from the truck strings used on the
		// four-axle pre-inspection screen.
		frontAxle.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
		frontAxle.setProperPressure(getSharedPreferencesHelper().getVehicle4FrontAxisDefaultPressure());

		PreInspectionAxisComponent spareTire = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_axis_component);
		spareTire.setSpareTirePosition(SPARE_TIRE);
		spareTire.setAxisName(getResources().getString(R.string.label_spare_tire));
		spareTire.setProperPressure(getSharedPreferencesHelper().getVehicle4SpareTireDefaultPressure());

		addAxisComponent(frontAxle);
		addAxisComponent(spareTire);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_vehicle4_pre_inspection;
	}
}
