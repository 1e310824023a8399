/*
 * Keeps an ordered list of vehicle action components and answers lookups and selection queries
 * over it. Each lookup walks the list in insertion order and returns the first match, or null if
 * none matches. The selection queries work only on components whose action tire component is both
 * available and selected. The "all" and "contains" checks build on getAvailableSelectedComponents.
 * The list is the only state, and the getter hands callers the same list object, so changes they
 * make show up here.
 */
package pl.com.weltano.components.action;

import com.weltano.TireLocalization;
import com.weltano.enumeration.SpareTirePosition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VehicleActionComponentManager {

    private List<VehicleActionComponent> vehicleActionComponents;

    public VehicleActionComponentManager() {
        vehicleActionComponents = new LinkedList<>();
    }

    public void addVehicleActionComponent(VehicleActionComponent actionComponent) {
        vehicleActionComponents.add(actionComponent);
    }

    public List<VehicleActionComponent> getVehicleActionComponents() {
        return vehicleActionComponents;
    }

    /**
     * A spare tire localization matches on spare tire position alone. Any other localization must
     * match both the X and Y of the component's wheel.
     */
    public VehicleActionComponent getActionComponentByTireLocalization(TireLocalization tireLocalization) {
        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (tireLocalization.isSpareTire() && tireLocalization.getSpareTirePosition().equals(actionComponent.getSpareTirePosition())) {
                return actionComponent;

            } else if (!tireLocalization.isSpareTire() && tireLocalization.getPositionX().equals(actionComponent.getWheelComponent().getX()) &&
                        tireLocalization.getPositionY().equals(actionComponent.getWheelComponent().getY())) {
                return actionComponent;
            }
        }

        return null;
    }

    /**
     * Unboxing a null Integer in the == comparison would throw, so the null checks must come
     * first. A spare wheel built without coordinates is skipped this way.
     */
    public VehicleActionComponent getActionComponentByPosition(int x, int y) {
        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (actionComponent.getWheelComponent().getX() != null && actionComponent.getWheelComponent().getY() != null
                    && actionComponent.getWheelComponent().getX() == x && actionComponent.getWheelComponent().getY() == y) {
                return actionComponent;
            }
        }

        return null;
    }

    /**
     * Only spare tire components are considered. The argument must not be null because equals is
     * called on it.
     */
    public VehicleActionComponent getSpareTireComponentBySpareTirePosition(SpareTirePosition spareTirePosition) {
        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (actionComponent.isSpareTireComponent() && spareTirePosition.equals(actionComponent.getSpareTirePosition())) {
                return actionComponent;
            }
        }

        return null;
    }

    /**
     * Works on every component regardless of availability, and also hides the tire action
     * indicator, unlike deselectComponentsWithoutSelectedAction.
     */
    public void deselectAllComponents() {
        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            actionComponent.getActionTireComponent().deselectComponent();
            actionComponent.getActionTireComponent().hideTireActionIndicator();
        }
    }

    /**
     * Only available components are deselected, and components without an action tire component
     * are skipped. Indicators are left visible.
     */
    public void deselectComponentsWithoutSelectedAction() {
        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (actionComponent.getActionTireComponent() != null && actionComponent.getActionTireComponent().isAvailable()) {
                actionComponent.getActionTireComponent().deselectComponent();
            }
        }
    }

    /**
     * Marks only components that are available and selected, the same set that
     * getAvailableSelectedComponents returns.
     */
    public void setSelectedAsChanged() {
        for (VehicleActionComponent vehicleActionComponent : getAvailableSelectedComponents()) {
            vehicleActionComponent.getActionTireComponent().setAlreadyChanged();
        }
    }

    /**
     * Uses the same filter as getAvailableSelectedComponents. For example, three selected
     * components of which one is unavailable give 2.
     */
    public int countSelectedComponents() {
        int counter = 0;

        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (actionComponent.getActionTireComponent().isAvailable() && actionComponent.getActionTireComponent().isSelected()) {
                counter++;
            }
        }

        return counter;
    }

    public List<VehicleActionComponent> getAvailableSelectedComponents() {
        List<VehicleActionComponent> selectedComponents = new ArrayList<>();

        for (VehicleActionComponent actionComponent : vehicleActionComponents) {
            if (actionComponent.getActionTireComponent().isAvailable() && actionComponent.getActionTireComponent().isSelected()) {
                selectedComponents.add(actionComponent);
            }
        }

        return selectedComponents;
    }

    /**
     * With no available selected components the loop never runs and the method returns true.
     */
    public boolean allSelectedComponentsContainsWheelWithTire() {
        for (VehicleActionComponent actionComponent : getAvailableSelectedComponents()) {
            if (!actionComponent.getActionTireComponent().isTireAvailable()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Also returns true on an empty selection, so this and
     * allSelectedComponentsContainsWheelWithTire can both be true at once.
     */
    public boolean allSelectedComponentsWithoutTire() {
        for (VehicleActionComponent actionComponent : getAvailableSelectedComponents()) {
            if (actionComponent.getActionTireComponent().isTireAvailable()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns true as soon as any available selected component is a spare tire.
     */
    public boolean containsSelectedComponentsSpareTire() {
        for (VehicleActionComponent actionComponent : getAvailableSelectedComponents()) {
            if (actionComponent.isSpareTireComponent()) {
                return true;
            }
        }

        return false;
    }

}
