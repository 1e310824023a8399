/*
 * Sets up the pressure-entry screen shown before the truck-and-trailer inspection. It finds four
 * axle components and two spare-tire components in the layout. Each gets a position, a display
 * name from string resources and a default pressure from the shared preferences helper, and is
 * then registered with the parent through addAxisComponent. The public constants fix the axle
 * indexes 0 to 3 and the spare positions used for each vehicle.
 */
package pl.com.weltano.activities.inspection.combination24_44;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination24_44PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Axle indexes run front to back with the truck before the trailer, so every trailer axle has
     * a higher index than any truck axle.
     */
    public static final int TRUCK_FRONT_AXLE    = 0;
    public static final int TRUCK_REAR_AXLE     = 1;
    public static final int TRAILER_FRONT_AXLE  = 2;
    public static final int TRAILER_REAR_AXLE   = 3;
    /**
     * Spares are identified by SpareTirePosition rather than an axle index: the truck spare is
     * FIRST and the trailer spare SECOND.
     */
    public static final SpareTirePosition TRUCK_SPARE_TIRE     = SpareTirePosition.FIRST;
    public static final SpareTirePosition TRAILER_SPARE_TIRE   = SpareTirePosition.SECOND;

    @Override
    protected void initializeComponent(){
        // One local is reused for every lookup, so each finished component is copied into its own
        // final variable before the next lookup overwrites the shared one.
        PreInspectionAxisComponent axisComponent;

        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
        axisComponent.setAxlePosition(TRUCK_FRONT_AXLE);
        axisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        // The proper pressure is the stored default for this axle, read again from the shared
        // preferences helper each time the method runs.
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TruckFrontAxisDefaultPressure());
        final PreInspectionAxisComponent preInspectionTruckFrontAxis = axisComponent;

        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
        axisComponent.setAxlePosition(TRUCK_REAR_AXLE);
        axisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TruckRearAxisDefaultPressure());
        final PreInspectionAxisComponent preInspectionTruckRearAxis = axisComponent;

        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_front_axis_component);
        axisComponent.setAxlePosition(TRAILER_FRONT_AXLE);
        axisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TrailerFrontAxisDefaultPressure());

        final PreInspectionAxisComponent preInspectionTrailerFrontAxis = axisComponent;

        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_rear_axis_component);
        axisComponent.setAxlePosition(TRAILER_REAR_AXLE);
        axisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TrailerRearAxisDefaultPressure());
        final PreInspectionAxisComponent preInspectionTrailerRearAxis = axisComponent;

        // Spare components get setSpareTirePosition instead of setAxlePosition, so no axle index
        // is assigned to them here.
        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
        axisComponent.setSpareTirePosition(TRUCK_SPARE_TIRE);
        axisComponent.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TruckSpareTireDefaultPressure());
        final PreInspectionAxisComponent preInspectionSpareTireTruckAxis = axisComponent;

        axisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
        axisComponent.setSpareTirePosition(TRAILER_SPARE_TIRE);
        axisComponent.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
        axisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_4x4TrailerSpareTireDefaultPressure());
        final PreInspectionAxisComponent preInspectionSpareTireTrailerAxis = axisComponent;

        // Components are registered as truck front, truck rear, trailer front and trailer rear,
        // then the truck spare and the trailer spare. The four axles go in ascending index order
        // 0, 1, 2, 3.
        addAxisComponent(preInspectionTruckFrontAxis);
        addAxisComponent(preInspectionTruckRearAxis);
        addAxisComponent(preInspectionTrailerFrontAxis);
        addAxisComponent(preInspectionTrailerRearAxis);
        addAxisComponent(preInspectionSpareTireTruckAxis);
        addAxisComponent(preInspectionSpareTireTrailerAxis);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_44_pre_inspection;
    }
}
