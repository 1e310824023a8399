/*
 * Sets up the screen shown before an inspection of this combination by configuring six axis
 * components: four axles and two spare tires. Each component found in the layout gets a position,
 * a display name from string resources and a proper pressure read from the shared-preferences
 * helper. It is then passed to the inherited addAxisComponent in a fixed order.
 */
package pl.com.weltano.activities.inspection.combination242_4;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination242_4PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Axle positions passed to setAxlePosition, numbered 0 to 3 from the truck's front axle
     * through its middle and rear axles to the trailer. The trailer has a single axle entry.
     */
    public static final int TRUCK_FRONT_AXLE = 0;
    public static final int TRUCK_MIDDLE_AXLE = 1;
    public static final int TRUCK_REAR_AXLE = 2;
    public static final int TRAILER_AXLE = 3;
    /**
     * Spare tires are identified by a SpareTirePosition rather than an axle number: FIRST for the
     * truck, SECOND for the trailer.
     */
    public static final SpareTirePosition TRUCK_SPARE_TIRE = SpareTirePosition.FIRST;
    public static final SpareTirePosition TRAILER_SPARE_TIRE = SpareTirePosition.SECOND;

    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_4_pre_inspection;
    }

    @Override
    protected void initializeComponent() {
        final PreInspectionAxisComponent truckFrontAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
        truckFrontAxis.setAxlePosition(TRUCK_FRONT_AXLE);
        truckFrontAxis.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        truckFrontAxis.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TruckFrontAxisDefaultPressure());

        final PreInspectionAxisComponent truckMiddleAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_middle_axis_component);
        truckMiddleAxis.setAxlePosition(TRUCK_MIDDLE_AXLE);
        truckMiddleAxis.setAxisName(getResources().getString(R.string.axle_description_truck_middle));
        truckMiddleAxis.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TruckMiddleAxisDefaultPressure());

        final PreInspectionAxisComponent truckRearAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
        truckRearAxis.setAxlePosition(TRUCK_REAR_AXLE);
        truckRearAxis.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        truckRearAxis.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TruckRearAxisDefaultPressure());

        // The trailer's single axis uses the axle_description_only label and takes its pressure
        // from the getter named for the trailer front axis.
        final PreInspectionAxisComponent trailerAxis = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_axis_component);
        trailerAxis.setAxlePosition(TRAILER_AXLE);
        trailerAxis.setAxisName(getResources().getString(R.string.axle_description_only));
        trailerAxis.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TrailerFrontAxisDefaultPressure());

        // Spare components take setSpareTirePosition instead of setAxlePosition, and their
        // pressures come from separate spare-tire getters.
        final PreInspectionAxisComponent truckSpare = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
        truckSpare.setSpareTirePosition(TRUCK_SPARE_TIRE);
        truckSpare.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
        truckSpare.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TruckSpareTireDefaultPressure());

        final PreInspectionAxisComponent trailerSpare = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
        trailerSpare.setSpareTirePosition(TRAILER_SPARE_TIRE);
        trailerSpare.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
        trailerSpare.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4TrailerSpareTireDefaultPressure());

        // The axles are added first, from truck front to trailer, then the truck spare and the
        // trailer spare. This is the order in which they reach the inherited addAxisComponent.
        addAxisComponent(truckFrontAxis);
        addAxisComponent(truckMiddleAxis);
        addAxisComponent(truckRearAxis);
        addAxisComponent(trailerAxis);
        addAxisComponent(truckSpare);
        addAxisComponent(trailerSpare);
    }
}
