/*
 * Sets up the pre-inspection screen for the same combination as the inspection activity, using
 * seven PreInspectionAxisComponent views found in the layout. Five stand for axles and are given
 * an integer axle position from the constants below. The other two stand for spare tires and are
 * given a SpareTirePosition instead. Each gets a display name from string resources and a proper
 * pressure read from the shared-preferences helper. Each is then handed to addAxisComponent in the
 * base class.
 */
package pl.com.weltano.activities.inspection.combination24_222;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination24_222PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Axle indices run 0 to 4 from the truck front to the trailer rear; they are public, so code
     * outside this class can refer to the same positions.
     */
    public static final int TRUCK_FRONT_AXLE = 0;
    public static final int TRUCK_REAR_AXLE = 1;
    public static final int TRAILER_FRONT_AXLE = 2;
    public static final int TRAILER_MIDDLE_AXLE = 3;
    public static final int TRAILER_REAR_AXLE = 4;
    /**
     * The truck spare maps to FIRST and the trailer spare to SECOND, matching the
     * FirstSpareTireWheelComponent and SecondSpareTireWheelComponent used for the spares on the
     * inspection screen.
     */
    public static final SpareTirePosition TRUCK_SPARE_TIRE = SpareTirePosition.FIRST;
    public static final SpareTirePosition TRAILER_SPARE_TIRE = SpareTirePosition.SECOND;

    @Override
    protected void initializeComponent() {
        final PreInspectionAxisComponent truckFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
        truckFrontAxisComponent.setAxlePosition(TRUCK_FRONT_AXLE);
        truckFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        // The default pressure is read from preferences each time initializeComponent runs, so a
        // changed preference takes effect the next time the screen is set up.
        truckFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TruckFrontAxisDefaultPressure());

        final PreInspectionAxisComponent truckRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
        truckRearAxisComponent.setAxlePosition(TRUCK_REAR_AXLE);
        truckRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        truckRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TruckRearAxisDefaultPressure());

        final PreInspectionAxisComponent trailerFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_front_axis_component);
        trailerFrontAxisComponent.setAxlePosition(TRAILER_FRONT_AXLE);
        trailerFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
        trailerFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TrailerFrontAxisDefaultPressure());

        final PreInspectionAxisComponent trailerMiddleAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_middle_axis_component);
        trailerMiddleAxisComponent.setAxlePosition(TRAILER_MIDDLE_AXLE);
        trailerMiddleAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_middle));
        trailerMiddleAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TrailerMiddleAxisDefaultPressure());

        final PreInspectionAxisComponent trailerRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_rear_axis_component);
        trailerRearAxisComponent.setAxlePosition(TRAILER_REAR_AXLE);
        trailerRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
        trailerRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TrailerRearAxisDefaultPressure());

        // Spare components get a spare tire position in place of an axle index, so they are told
        // apart from the five axles by that enum value rather than by a number in 0 to 4.
        final PreInspectionAxisComponent truckSpareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
        truckSpareTireAxisComponent.setSpareTirePosition(TRUCK_SPARE_TIRE);
        truckSpareTireAxisComponent.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
        truckSpareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TruckSpareTireDefaultPressure());

        final PreInspectionAxisComponent trailerSpareTireAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
        trailerSpareTireAxisComponent.setSpareTirePosition(TRAILER_SPARE_TIRE);
        trailerSpareTireAxisComponent.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
        trailerSpareTireAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4_2x2x2TrailerSpareTireDefaultPressure());

        // Components are added in axle order 0 to 4, followed by the truck spare and then the
        // trailer spare.
        addAxisComponent(truckFrontAxisComponent);
        addAxisComponent(truckRearAxisComponent);
        addAxisComponent(trailerFrontAxisComponent);
        addAxisComponent(trailerMiddleAxisComponent);
        addAxisComponent(trailerRearAxisComponent);
        addAxisComponent(truckSpareTireAxisComponent);
        addAxisComponent(trailerSpareTireAxisComponent);
    }

    /**
     * Layout inflated by the base class; it must define all seven component ids used above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_combination24_222_pre_inspection;
    }
}
