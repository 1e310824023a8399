/*
 * Keeps an ordered list of tire inspection components and a counter that picks the active one,
 * routing tread and pressure input to it and moving the selection between components. Components
 * get a back-reference to this manager when added, and the active index is the counter taken
 * modulo the list size, so advancing wraps around. Completion and pressure checks scan the list,
 * with spare tires judged by looser rules. Lookups by tire localization match the registration
 * number, then either the spare position or the wheel X and Y.
 */
package pl.com.weltano.components.inspection.pending.car;

import com.weltano.PressureConditionStatus;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.activities.utils.TreadValidationHolder;
import pl.com.weltano.utils.InspectionHolder;
import pl.com.weltano.utils.TireLocalizationWithInspectionHolder;

public class VehicleInspectionManager {

    /**
     * Grows by one in selectNextComponent or is set to a list index elsewhere; it is only reduced
     * when read, e.g. 4 components and a counter of 5 give index 1.
     */
    private int componentCounter = 0;
    private List<VehicleInspectionTireComponent> vehicleInspectionComponents = new LinkedList<>();


    public VehicleInspectionTireComponent getActiveComponent() {
        // At least one component must be added first: with an empty list the modulo divides by
        // zero and throws ArithmeticException.
        return vehicleInspectionComponents.get(componentCounter % getNumberOfComponents());
    }

    public void selectTreadTextViewByValue(Double value) {
        getActiveComponent().selectMeasurementTextViewByExactValue(value);
    }

    public void clear() {
        // Resetting the counter means the first component added afterwards becomes the active one.
        vehicleInspectionComponents = new LinkedList<>();
        componentCounter = 0;
    }

    public Double getTreadMeasurementByIndex(int index) {
        return getActiveComponent().getTreadValueByIndex(index);
    }

    public void addVehicleInspectionComponent(VehicleInspectionTireComponent vehicleInspectionComponent, InspectionHolder inspectionHolder) {
        // The back-reference and holder are set before the component joins the list, so it is
        // fully wired by the time it may be selected below.
        vehicleInspectionComponent.setInspectionManager(this);
        vehicleInspectionComponent.setInspectionHolder(inspectionHolder);
        vehicleInspectionComponents.add(vehicleInspectionComponent);
        // Selects whatever the counter points to, not necessarily the newly added component; with
        // a counter of 0 it is the first in the list.
        getActiveComponent().selectCurrentComponent();
    }

    public void addVehicleInspectionComponent(List<VehicleInspectionTireComponent> vehicleInspectionComponents) {
        // Only the manager is set here, not the inspection holder, so the localization lookups
        // rely on each component already carrying one.
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents)
            component.setInspectionManager(this);
        this.vehicleInspectionComponents.addAll(vehicleInspectionComponents);
        getActiveComponent().selectCurrentComponent();

    }

    private int getActiveComponentIndex() {
        return (componentCounter % vehicleInspectionComponents.size());
    }

    private int getNumberOfComponents() {
        return vehicleInspectionComponents.size();
    }

    public void selectNextComponent() {
        // The current component is unselected before the counter moves, so only one component is
        // marked selected; past the last one the modulo wraps back to index 0.
        vehicleInspectionComponents.get(getActiveComponentIndex()).unselectCurrentComponent();
        componentCounter++;
        vehicleInspectionComponents.get(getActiveComponentIndex()).selectCurrentComponent();
    }

    public void selectComponentByTireLocalization(TireLocalizationWithInspectionHolder inspectionTireLocalization) {
        // The index is resolved first, so an unknown localization throws IllegalStateException
        // before anything is unselected and the selection stays as it was.
        int clickedComponentIndex = getVehicleInspectionIndexByTireLocalization(inspectionTireLocalization);
        vehicleInspectionComponents.get(getActiveComponentIndex()).unselectCurrentComponent();
        // Stored as a plain list index, which the modulo in getActiveComponentIndex leaves
        // unchanged.
        componentCounter = clickedComponentIndex;
        getVehicleInspectionComponentByTireLocalization(inspectionTireLocalization)
                .selectCurrentComponent();
    }

    public void selectCurrentComponent() {
        getActiveComponent().selectCurrentComponent();

    }

    public boolean addMeasurementValue(String value) {
        // The counter does not change between the two calls, so both reach the same component;
        // after storing the value the focus moves to the next empty field.
        boolean answer = getActiveComponent().addAnotherTreadMeasurement(value);
        getActiveComponent().selectFirstEmptyMeasurementTextView();
        return answer;
    }

    public void setPressureValue(String pressure, PressureConditionStatus pressureStatus) {
        getActiveComponent().addPressureMeasurement(pressure, pressureStatus);
        getActiveComponent().selectPressureTextView();
    }

    public TreadValidationHolder validateCurrentComponentTreadMeasurements() {
        return getActiveComponent().validateTreadMeasurements();
    }

    /**
     * An empty list yields true, since no component can fail the check.
     */
    public boolean isTreadMeasurementAllTiresCompleted() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (!component.isTreadComponentFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as the check above but spare tires are skipped, so only normal tires must be finished.
     */
    public boolean isTreadMeasurementMainTiresCompleted() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (!component.isSpareTire()) {
                if (!component.isTreadComponentFinished()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Spare tires count as unfinished only once started, meaning pressure is set or at least one
     * tread measurement exists; untouched spares are passed over. Returns false when nothing
     * remains to select.
     */
    public boolean selectFirstNotCompletedComponent() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.isSpareTire()) {
                if (component.isPressureSet() && !component.isTreadComponentFinished()) {
                    // The counter is taken from the localization lookup rather than the loop
                    // position; it gives the first component in list order with that localization.
                    componentCounter = getVehicleInspectionIndexByTireLocalization(component.getTireLocalization());
                    component.selectCurrentComponent();
                    return true;
                }
                if (component.countTreadMeasurements() > 0 && !component.isTreadComponentFinished()) {
                    componentCounter = getVehicleInspectionIndexByTireLocalization(component.getTireLocalization());
                    component.selectCurrentComponent();
                    return true;

                }
                continue;
            }
            if (!component.isTreadComponentFinished()) {
                componentCounter = getVehicleInspectionIndexByTireLocalization(component.getTireLocalization());
                component.selectCurrentComponent();
                return true;
            }
        }
        return false;
    }

    /**
     * Spare tires are included here, so any spare without finished, correct pressure is selected.
     */
    public boolean selectFirstComponentWithWrongPressure() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (!component.isPressureFinishedAndCorrect()) {
                componentCounter = getVehicleInspectionIndexByTireLocalization(component.getTireLocalization());
                component.selectCurrentComponent();
                return true;
            }
        }
        return false;
    }

    /**
     * Only normal tires are searched; spares never need tire details.
     */
    public boolean selectFirstComponentWithoutTireDetails() {
        for (VehicleInspectionTireComponent component : getVehicleInspectionNormalTireComponents()) {
            if (!component.isTireDetailsSet()) {
                componentCounter = getVehicleInspectionIndexByTireLocalization(component.getTireLocalization());
                component.selectCurrentComponent();
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the same rules as selectFirstNotCompletedComponent but only reports the result,
     * without changing the selection.
     */
    public boolean isInspectionCompletedWithoutSpareTires() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.isSpareTire()) {
                if (component.isPressureSet() && !component.isTreadComponentFinished()) {
                    return false;
                }
                if (component.countTreadMeasurements() > 0 && !component.isTreadComponentFinished()) {
                    return false;
                }
                continue;
            }
            if (!component.isTreadComponentFinished()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Spare tires are ignored; an inspection with only spares returns true.
     */
    public boolean isTireDetailsSet() {
        for (VehicleInspectionTireComponent component : getVehicleInspectionNormalTireComponents()) {
            if (!component.isTireDetailsSet()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as one tire has finished tread but no pressure; spares are included.
     */
    public boolean isInspectionWarnNoPressureAllTires() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.isTreadComponentFinished() && !component.isPressureSet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spares included, so one spare without correct pressure makes this false; compare
     * isPressureOkForNormalTires below.
     */
    public boolean isPressureOkForAllTires() {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (!component.isPressureFinishedAndCorrect()) {
                return false;
            }
        }
        return true;
    }

    public boolean isPressureOkForNormalTires() {
        for (VehicleInspectionTireComponent component : getVehicleInspectionNormalTireComponents()) {
            if (!component.isPressureFinishedAndCorrect()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the filtered list just to take its size.
     */
    public int countSpareTires() {
        return getVehicleInspectionSpareTireComponents().size();
    }

    public List<VehicleInspectionTireComponent> getVehicleInspectionComponentsForInspectionHolder(InspectionHolder inspectionHolder) {
        List<VehicleInspectionTireComponent> returnList = new ArrayList<>();
        for (VehicleInspectionTireComponent vehicleInspectionComponent : vehicleInspectionComponents) {
            // Matching is by registration number equality, so components from distinct holder
            // objects with the same number are all returned; a new list is returned each call.
            if (vehicleInspectionComponent.getInspectionHolder().getRegistrationNumber().equals(inspectionHolder.getRegistrationNumber())) {
                returnList.add(vehicleInspectionComponent);
            }
        }
        return returnList;
    }

    private List<VehicleInspectionTireComponent> getVehicleInspectionSpareTireComponents() {
        List<VehicleInspectionTireComponent> returnList = new ArrayList<>();
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.isSpareTire())
                returnList.add(component);
        }
        return returnList;
    }

    private List<VehicleInspectionTireComponent> getVehicleInspectionNormalTireComponents() {
        List<VehicleInspectionTireComponent> returnList = new ArrayList<>();
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (!component.isSpareTire())
                returnList.add(component);
        }
        return returnList;
    }

    /**
     * Returns the first match in list order: a spare matches on spare position, a normal tire on
     * both wheel X and Y, each compared with equals. No match throws IllegalStateException.
     */
    public VehicleInspectionTireComponent getVehicleInspectionComponentByTireLocalization(TireLocalizationWithInspectionHolder inspectionTireLocalization) {
        for (VehicleInspectionTireComponent component : vehicleInspectionComponents) {
            if (component.getInspectionHolder().getRegistrationNumber().equals(inspectionTireLocalization.getInspectionHolder().getRegistrationNumber())) {
                if (component.isSpareTire() && component.getSpareTirePosition().equals(inspectionTireLocalization.getSpareTirePosition()))
                    return component;
                if (!component.isSpareTire() && component.getWheelX().equals(inspectionTireLocalization.getPositionX())
                        && component.getWheelY().equals(inspectionTireLocalization.getPositionY())) {
                    return component;
                }
            }
        }
        throw new IllegalStateException("Cannot find component :" + inspectionTireLocalization);
    }

    /**
     * Mirrors the lookup above but yields the list position, which the selection methods store in
     * componentCounter.
     */
    private int getVehicleInspectionIndexByTireLocalization(TireLocalizationWithInspectionHolder inspectionTireLocalization) {
        for (int i = 0; i < vehicleInspectionComponents.size(); i++) {
            VehicleInspectionTireComponent component = vehicleInspectionComponents.get(i);
            if (component.getInspectionHolder().getRegistrationNumber().equals(inspectionTireLocalization.getInspectionHolder().getRegistrationNumber())) {
                if (component.isSpareTire() && component.getSpareTirePosition().equals(inspectionTireLocalization.getSpareTirePosition()))
                    return i;
                if (!component.isSpareTire() && component.getWheelX().equals(inspectionTireLocalization.getPositionX())
                        && component.getWheelY().equals(inspectionTireLocalization.getPositionY())) {
                    return i;
                }
            }
        }
        throw new IllegalStateException("Cannot find component :" + inspectionTireLocalization);
    }
}
