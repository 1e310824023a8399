/*
 * Catalogues each supported vehicle layout with its display label resource, the four screen
 * classes for the pre-inspection, inspection, completed-inspection and action steps, the spare
 * tire positions it allows, and whether it is offered for selection. The screen classes follow the
 * axle pattern rather than the vehicle category, so several constants share one set of screens and
 * differ only in their label. getSelectableVehicleTypes filters on the selectable flag, which
 * starts true for single vehicles and false for the six combinations. setSelectable changes that
 * flag on the shared constant, so the filter's result depends on any earlier calls to it.
 */
package pl.com.weltano.enumerations;

import com.weltano.enumeration.SpareTirePosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.com.weltano.activities.inspection.car.CarActionActivity;
import pl.com.weltano.activities.inspection.car.CarCompletedInspectionActivity;
import pl.com.weltano.activities.inspection.car.CarInspectionActivity;
import pl.com.weltano.activities.inspection.car.CarPreInspectionActivity;
import pl.com.weltano.activities.inspection.combination242_4.Combination242_4ActionActivity;
import pl.com.weltano.activities.inspection.combination242_4.Combination242_4CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination242_4.Combination242_4InspectionActivity;
import pl.com.weltano.activities.inspection.combination242_4.Combination242_4PreInspectionActivity;
import pl.com.weltano.activities.inspection.combination242_44.Combination242_44ActionActivity;
import pl.com.weltano.activities.inspection.combination242_44.Combination242_44CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination242_44.Combination242_44InspectionActivity;
import pl.com.weltano.activities.inspection.combination242_44.Combination242_44PreInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_222.Combination24_222ActionActivity;
import pl.com.weltano.activities.inspection.combination24_222.Combination24_222CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_222.Combination24_222InspectionActivity;
import pl.com.weltano.activities.inspection.combination24_222.Combination24_222PreInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_4.Combination24_4ActionActivity;
import pl.com.weltano.activities.inspection.combination24_4.Combination24_4CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_4.Combination24_4InspectionActivity;
import pl.com.weltano.activities.inspection.combination24_4.Combination24_4PreInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_44.Combination24_44ActionActivity;
import pl.com.weltano.activities.inspection.combination24_44.Combination24_44CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_44.Combination24_44InspectionActivity;
import pl.com.weltano.activities.inspection.combination24_44.Combination24_44PreInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_444.Combination24_444ActionActivity;
import pl.com.weltano.activities.inspection.combination24_444.Combination24_444CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.combination24_444.Combination24_444InspectionActivity;
import pl.com.weltano.activities.inspection.combination24_444.Combination24_444PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2.Vehicle2ActionActivity;
import pl.com.weltano.activities.inspection.vehicle2.Vehicle2CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2.Vehicle2InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2.Vehicle2PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle22.Vehicle22ActionActivity;
import pl.com.weltano.activities.inspection.vehicle22.Vehicle22CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle22.Vehicle22InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle22.Vehicle22PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle222.Vehicle222ActionActivity;
import pl.com.weltano.activities.inspection.vehicle222.Vehicle222CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle222.Vehicle222InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle222.Vehicle222PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2244.Vehicle2244ActionActivity;
import pl.com.weltano.activities.inspection.vehicle2244.Vehicle2244CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2244.Vehicle2244InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2244.Vehicle2244PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle24.Vehicle24ActionActivity;
import pl.com.weltano.activities.inspection.vehicle24.Vehicle24CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle24.Vehicle24InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle24.Vehicle24PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle242.Vehicle242ActionActivity;
import pl.com.weltano.activities.inspection.vehicle242.Vehicle242CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle242.Vehicle242InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle242.Vehicle242PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle244.Vehicle244ActionActivity;
import pl.com.weltano.activities.inspection.vehicle244.Vehicle244CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle244.Vehicle244InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle244.Vehicle244PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2444.Vehicle2444ActionActivity;
import pl.com.weltano.activities.inspection.vehicle2444.Vehicle2444CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2444.Vehicle2444InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle2444.Vehicle2444PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle4.Vehicle4ActionActivity;
import pl.com.weltano.activities.inspection.vehicle4.Vehicle4CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle4.Vehicle4InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle4.Vehicle4PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle44.Vehicle44ActionActivity;
import pl.com.weltano.activities.inspection.vehicle44.Vehicle44CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle44.Vehicle44InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle44.Vehicle44PreInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle444.Vehicle444ActionActivity;
import pl.com.weltano.activities.inspection.vehicle444.Vehicle444CompletedInspectionActivity;
import pl.com.weltano.activities.inspection.vehicle444.Vehicle444InspectionActivity;
import pl.com.weltano.activities.inspection.vehicle444.Vehicle444PreInspectionActivity;
import pl.com.weltano.prod.R;

import static com.weltano.enumeration.SpareTirePosition.FIRST;
import static com.weltano.enumeration.SpareTirePosition.SECOND;

/**
 * values() reproduces the order in which the constants are listed, so moving a constant also moves
 * it in getSelectableVehicleTypes' result and changes its ordinal.
 */
public enum VehicleType {
    /**
     * CAR has its own Car screens and a single spare position, FIRST; Collections.singletonList
     * makes that list immutable, so callers cannot add a second position through the getter.
     */
    CAR(R.string.vehicle_type_car, CarPreInspectionActivity.class, CarInspectionActivity.class, CarCompletedInspectionActivity.class, CarActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * TRUCK_2x4 and HGV_2x4 pass identical Vehicle24 classes and spare lists, so they open the
     * same screens and differ only in their label resource; the 2x4x4 and 2x4x2 truck and HGV
     * pairs work the same way.
     */
    TRUCK_2x4(R.string.vehicle_type_truck_2x4, Vehicle24PreInspectionActivity.class, Vehicle24InspectionActivity.class, Vehicle24CompletedInspectionActivity.class, Vehicle24ActionActivity.class, Collections.singletonList(FIRST), true),
    TRUCK_2x4x4(R.string.vehicle_type_truck_2x4x4, Vehicle244PreInspectionActivity.class, Vehicle244InspectionActivity.class, Vehicle244CompletedInspectionActivity.class, Vehicle244ActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * The Vehicle222 screens also back TRAILER_2x2x2 and SEMITRAILER_2x2x2, so changing those
     * classes affects all three types.
     */
    TRUCK_2x2x2(R.string.vehicle_type_truck_2x2x2, Vehicle222PreInspectionActivity.class, Vehicle222InspectionActivity.class, Vehicle222CompletedInspectionActivity.class, Vehicle222ActionActivity.class, Collections.singletonList(FIRST), true),
    TRUCK_2x4x2(R.string.vehicle_type_truck_2x4x2, Vehicle242PreInspectionActivity.class, Vehicle242InspectionActivity.class, Vehicle242CompletedInspectionActivity.class, Vehicle242ActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * Only TRUCK_2x2x4x4 uses the Vehicle2244 screens, and only TRUCK_2x4x4x4 uses the Vehicle2444
     * screens.
     */
    TRUCK_2x2x4x4(R.string.vehicle_type_truck_2x2x4x4, Vehicle2244PreInspectionActivity.class, Vehicle2244InspectionActivity.class, Vehicle2244CompletedInspectionActivity.class, Vehicle2244ActionActivity.class, Collections.singletonList(FIRST), true),
    TRUCK_2x4x4x4(R.string.vehicle_type_truck_2x4x4x4, Vehicle2444PreInspectionActivity.class, Vehicle2444InspectionActivity.class, Vehicle2444CompletedInspectionActivity.class, Vehicle2444ActionActivity.class, Collections.singletonList(FIRST), true),
    HGV_2x4(R.string.vehicle_type_hgv_2x4, Vehicle24PreInspectionActivity.class, Vehicle24InspectionActivity.class, Vehicle24CompletedInspectionActivity.class, Vehicle24ActionActivity.class, Collections.singletonList(FIRST), true),
    HGV_2x4x4(R.string.vehicle_type_hgv_2x4x4, Vehicle244PreInspectionActivity.class, Vehicle244InspectionActivity.class, Vehicle244CompletedInspectionActivity.class, Vehicle244ActionActivity.class, Collections.singletonList(FIRST), true),
    HGV_2x4x2(R.string.vehicle_type_hgv_2x4x2, Vehicle242PreInspectionActivity.class, Vehicle242InspectionActivity.class, Vehicle242CompletedInspectionActivity.class, Vehicle242ActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * TRAILER_2, TRAILER_2x2, TRAILER_4 and TRAILER_4x4 each have a screen set that no other
     * constant uses.
     */
    TRAILER_2(R.string.vehicle_type_trailer_2, Vehicle2PreInspectionActivity.class, Vehicle2InspectionActivity.class, Vehicle2CompletedInspectionActivity.class, Vehicle2ActionActivity.class, Collections.singletonList(FIRST), true),
    TRAILER_2x2(R.string.vehicle_type_trailer_2x2, Vehicle22PreInspectionActivity.class, Vehicle22InspectionActivity.class, Vehicle22CompletedInspectionActivity.class, Vehicle22ActionActivity.class, Collections.singletonList(FIRST), true),
    TRAILER_2x2x2(R.string.vehicle_type_trailer_2x2x2, Vehicle222PreInspectionActivity.class, Vehicle222InspectionActivity.class, Vehicle222CompletedInspectionActivity.class, Vehicle222ActionActivity.class, Collections.singletonList(FIRST), true),
    TRAILER_4(R.string.vehicle_type_trailer_4, Vehicle4PreInspectionActivity.class, Vehicle4InspectionActivity.class, Vehicle4CompletedInspectionActivity.class, Vehicle4ActionActivity.class, Collections.singletonList(FIRST), true),
    TRAILER_4x4(R.string.vehicle_type_trailer_4x4, Vehicle44PreInspectionActivity.class, Vehicle44InspectionActivity.class, Vehicle44CompletedInspectionActivity.class, Vehicle44ActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * The Vehicle444 screens are shared by TRAILER_4x4x4 and SEMITRAILER_4x4x4.
     */
    TRAILER_4x4x4(R.string.vehicle_type_trailer_4x4x4, Vehicle444PreInspectionActivity.class, Vehicle444InspectionActivity.class, Vehicle444CompletedInspectionActivity.class, Vehicle444ActionActivity.class, Collections.singletonList(FIRST), true),
    SEMITRAILER_2x2x2(R.string.vehicle_type_semitrailer_2x2x2, Vehicle222PreInspectionActivity.class, Vehicle222InspectionActivity.class, Vehicle222CompletedInspectionActivity.class, Vehicle222ActionActivity.class, Collections.singletonList(FIRST), true),
    SEMITRAILER_4x4x4(R.string.vehicle_type_semitrailer_4x4x4, Vehicle444PreInspectionActivity.class, Vehicle444InspectionActivity.class, Vehicle444CompletedInspectionActivity.class, Vehicle444ActionActivity.class, Collections.singletonList(FIRST), true),
    /**
     * The combinations start here. Each has its own Combination screen set, two spare positions
     * (FIRST and SECOND) and selectable false, so all six are left out of
     * getSelectableVehicleTypes until setSelectable(true) is called on them. Arrays.asList gives a
     * fixed-size list: set works, but add and remove throw UnsupportedOperationException.
     */
    COMBINATION_2x4_4(R.string.vehicle_type_combination_2x4_4, Combination24_4PreInspectionActivity.class, Combination24_4InspectionActivity.class, Combination24_4CompletedInspectionActivity.class, Combination24_4ActionActivity.class, Arrays.asList(FIRST, SECOND), false),
    COMBINATION_2x4_4x4(R.string.vehicle_type_combination_2x4_4x4, Combination24_44PreInspectionActivity.class, Combination24_44InspectionActivity.class, Combination24_44CompletedInspectionActivity.class, Combination24_44ActionActivity.class, Arrays.asList(FIRST, SECOND), false),
    COMBINATION_2x4_4x4x4(R.string.vehicle_type_combination_2x4_4x4x4, Combination24_444PreInspectionActivity.class, Combination24_444InspectionActivity.class, Combination24_444CompletedInspectionActivity.class, Combination24_444ActionActivity.class, Arrays.asList(FIRST, SECOND), false),
    COMBINATION_2x4_2x2x2(R.string.vehicle_type_combination_2x4_2x2x2, Combination24_222PreInspectionActivity.class, Combination24_222InspectionActivity.class, Combination24_222CompletedInspectionActivity.class, Combination24_222ActionActivity.class, Arrays.asList(FIRST, SECOND), false),
    COMBINATION_2x4x2_4(R.string.vehicle_type_combination_2x4x2_4, Combination242_4PreInspectionActivity.class, Combination242_4InspectionActivity.class, Combination242_4CompletedInspectionActivity.class, Combination242_4ActionActivity.class, Arrays.asList(FIRST, SECOND), false),
    /**
     * This is the only constant that uses the Combination242_44 screens; the semicolon ends the
     * constant list before the fields.
     */
    COMBINATION_2x4x2_4x4(R.string.vehicle_type_combination_2x4x2_4x4, Combination242_44PreInspectionActivity.class, Combination242_44InspectionActivity.class, Combination242_44CompletedInspectionActivity.class, Combination242_44ActionActivity.class, Arrays.asList(FIRST, SECOND), false);

    /**
     * String resource id of the display label, taken from R.string; it is a plain int and has to
     * be resolved against the app's resources before it can be shown.
     */
    private int resourceId;
    /**
     * Screen class for the pre-inspection step. The four Class fields are raw types, so only the
     * constructor's argument order ties each class to its step.
     */
    private Class preInspectionClass;
    private Class inspectionClass;
    private Class completedInspectionClass;
    private Class actionClass;
    /**
     * Spare tire positions allowed for this type: one for single vehicles and two for
     * combinations. The same list object is handed to every caller of the getter.
     */
    private List<SpareTirePosition> spareTirePositionList;
    /**
     * The only field with a setter: it is set by the constructor, can be changed later through
     * setSelectable, and is read by getSelectableVehicleTypes.
     */
    private boolean selectable;

    /**
     * Stores the arguments as given, with no copying or null checks. Enum constructors run once
     * per constant when the class is initialised, so these values stay fixed except for
     * selectable.
     */
    VehicleType(int resourceId, Class preInspectionClass, Class inspectionClass, Class completedInspectionClass, Class actionClass, List<SpareTirePosition> spareTirePositionList, boolean selectable) {
        this.resourceId = resourceId;
        this.preInspectionClass = preInspectionClass;
        this.inspectionClass = inspectionClass;
        this.completedInspectionClass = completedInspectionClass;
        this.actionClass = actionClass;
        this.spareTirePositionList = spareTirePositionList;
        this.selectable = selectable;
    }

    /**
     * Builds a new ArrayList on each call by scanning the constants in declaration order and
     * keeping those whose flag is true. With the initial flags that gives the 18 constants from
     * CAR to SEMITRAILER_4x4x4. The caller owns the returned list and can modify it without
     * affecting the enum.
     */
    public static List<VehicleType> getSelectableVehicleTypes() {
        List<VehicleType> list = new ArrayList<>();
        // values() returns a fresh array copy on each call, so iterating it cannot disturb the
        // constants.
        for (VehicleType vehicleType : values()) {
            if (vehicleType.isSelectable()) {
                list.add(vehicleType);
            }
        }

        // Never null; the list is empty if every flag has been set to false.
        return list;
    }

    /**
     * Returns the int resource id, not text; pass it to a Context or Resources getString call to
     * get the label.
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * The getters below return the classes stored for this constant. The same class can come back
     * for different constants, e.g. Vehicle24PreInspectionActivity for both TRUCK_2x4 and HGV_2x4,
     * so the vehicle type cannot be inferred from the class.
     */
    public Class getPreInspectionClass() {
        return preInspectionClass;
    }

    /**
     * Screen class for the action step; for combinations it is the Combination class that matches
     * the constant's axle pattern.
     */
    public Class getActionClass() {
        return actionClass;
    }

    /**
     * Screen class for the inspection step, shared by constants that have the same axle pattern.
     */
    public Class getInspectionClass() {
        return inspectionClass;
    }

    /**
     * Screen class for the completed-inspection step, from the same screen set as this constant's
     * inspection class.
     */
    public Class getCompletedInspectionClass() {
        return completedInspectionClass;
    }

    /**
     * Returns the stored list itself, not a copy. It is immutable for single vehicles and
     * fixed-size for combinations, so callers that need to add positions must copy it first.
     */
    public List<SpareTirePosition> getSpareTirePositionList() {
        return spareTirePositionList;
    }

    /**
     * Reflects the current flag, which may differ from the constructor value after setSelectable
     * has been called.
     */
    public boolean isSelectable() {
        return selectable;
    }

    /**
     * Writes to the enum singleton, so every caller in the process sees the change, including
     * later getSelectableVehicleTypes calls. Nothing here persists it, so a new process starts
     * again from the constructor value.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }
}
