/*
 * Builds the pre-inspection screen for a truck-and-trailer combination with five axles and two
 * spare tires, one PreInspectionAxisComponent per axle or spare. It overrides two hooks of
 * GenericPreInspectionActivity: getContentView supplies the layout and initializeComponent
 * configures the components. Each component is looked up by view id, labelled from a string
 * resource, and tagged with either an axle index or a spare position. Each also gets a default
 * pressure from the shared preferences helper, and then all seven are passed to addAxisComponent.
 */
package pl.com.weltano.activities.inspection.combination242_44;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.activities.R;
import pl.com.weltano.activities.inspection.common.GenericPreInspectionActivity;
import pl.com.weltano.components.inspection.common.PreInspectionAxisComponent;

public class Combination242_44PreInspectionActivity extends GenericPreInspectionActivity {

    /**
     * Axle indices run from 0 to 4, truck front to trailer rear, and each value goes through
     * setAxlePosition to exactly one component below.
     */
    public static final int TRUCK_FRONT_AXLE = 0;
    public static final int TRUCK_MIDDLE_AXLE = 1;
    public static final int TRUCK_REAR_AXLE = 2;
    public static final int TRAILER_FRONT_AXLE = 3;
    public static final int TRAILER_REAR_AXLE = 4;
    /**
     * Spares are identified by SpareTirePosition rather than an int index: FIRST is the truck's
     * spare and SECOND is the trailer's.
     */
    public static final SpareTirePosition TRUCK_SPARE_TIRE = SpareTirePosition.FIRST;
    public static final SpareTirePosition TRAILER_SPARE_TIRE = SpareTirePosition.SECOND;

    @Override
    protected int getContentView() {
        return R.layout.activity_combination242_44_pre_inspection;
    }

    @Override
    protected void initializeComponent() {
        // findViewById returns null for an id absent from the current content view, so the setter
        // on the next line would then throw; a view of another class fails here with
        // ClassCastException.
        PreInspectionAxisComponent truckFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_front_axis_component);
        truckFrontAxisComponent.setAxlePosition(TRUCK_FRONT_AXLE);
        truckFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_front));
        // Each axle reads its own default-pressure getter, so truck and trailer axles, and each
        // axle on them, can be configured separately.
        truckFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TruckFrontAxisDefaultPressure());

        PreInspectionAxisComponent truckMiddleAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_middle_axis_component);
        truckMiddleAxisComponent.setAxlePosition(TRUCK_MIDDLE_AXLE);
        truckMiddleAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_middle));
        truckMiddleAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TruckMiddleAxisDefaultPressure());

        PreInspectionAxisComponent truckRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_truck_rear_axis_component);
        truckRearAxisComponent.setAxlePosition(TRUCK_REAR_AXLE);
        truckRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_truck_rear));
        truckRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TruckRearAxisDefaultPressure());

        PreInspectionAxisComponent trailerFrontAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_front_axis_component);
        trailerFrontAxisComponent.setAxlePosition(TRAILER_FRONT_AXLE);
        trailerFrontAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_front));
        trailerFrontAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TrailerFrontAxisDefaultPressure());

        PreInspectionAxisComponent trailerRearAxisComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_trailer_rear_axis_component);
        trailerRearAxisComponent.setAxlePosition(TRAILER_REAR_AXLE);
        trailerRearAxisComponent.setAxisName(getResources().getString(R.string.axle_description_trailer_rear));
        trailerRearAxisComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TrailerRearAxisDefaultPressure());

        PreInspectionAxisComponent truckSpareTireComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_truck_axis_component);
        // Spare components get a SpareTirePosition instead of an axle index; setAxlePosition is
        // never called on them.
        truckSpareTireComponent.setSpareTirePosition(TRUCK_SPARE_TIRE);
        truckSpareTireComponent.setAxisName(getResources().getString(R.string.pre_inspection_truck_spare));
        truckSpareTireComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TruckSpareTireDefaultPressure());

        PreInspectionAxisComponent trailerSpareTireComponent = (PreInspectionAxisComponent) findViewById(R.id.pre_inspection_spare_tire_trailer_axis_component);
        trailerSpareTireComponent.setSpareTirePosition(TRAILER_SPARE_TIRE);
        trailerSpareTireComponent.setAxisName(getResources().getString(R.string.pre_inspection_trailer_spare));
        trailerSpareTireComponent.setProperPressure(getSharedPreferencesHelper().getCombination2x4x2_4x4TrailerSpareTireDefaultPressure());

        // Registration follows a fixed order: the truck's three axles front to rear, then the
        // trailer's two, then the truck spare and the trailer spare.
        addAxisComponent(truckFrontAxisComponent);
        addAxisComponent(truckMiddleAxisComponent);
        addAxisComponent(truckRearAxisComponent);
        addAxisComponent(trailerFrontAxisComponent);
        addAxisComponent(trailerRearAxisComponent);
        addAxisComponent(truckSpareTireComponent);
        addAxisComponent(trailerSpareTireComponent);
    }
}
