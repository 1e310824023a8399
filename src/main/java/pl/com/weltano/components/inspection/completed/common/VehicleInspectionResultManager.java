/*
 * Keeps result components in insertion order and finds them by spare position or by tire location,
 * or hides all spares. A tire location is resolved in two steps: components are first narrowed to
 * those whose inspection holder has the same registration number, then matched by spare position
 * or by the wheel's X and Y. Each lookup returns the first match in insertion order, or null when
 * none matches, so callers must handle null.
 */
package pl.com.weltano.components.inspection.completed.common;

import com.weltano.TireLocalization;
import com.weltano.enumeration.SpareTirePosition;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.com.weltano.utils.InspectionHolder;

public class VehicleInspectionResultManager {

    /**
     * Duplicates are allowed; the first added match wins in every lookup.
     */
    private List<VehicleInspectionResultComponent> vehicleInspectionResultComponents = new LinkedList<>();

    public void addVehicleResultComponent(VehicleInspectionResultComponent vehicleInspectionResultComponent) {
        vehicleInspectionResultComponents.add(vehicleInspectionResultComponent);
    }

    /**
     * Matches by registration number only, so holders with equal numbers share components; every
     * stored component needs a holder with a non-null registration number, or the loop throws
     * NullPointerException.
     */
    private List<VehicleInspectionResultComponent> getComponentsForInspectionHolder(InspectionHolder inspectionHolder) {
        List<VehicleInspectionResultComponent> components = new ArrayList<>();
        for (VehicleInspectionResultComponent component : vehicleInspectionResultComponents) {
            if (component.getInspectionHolder().getRegistrationNumber().equals(inspectionHolder.getRegistrationNumber())) {
                components.add(component);
            }
        }
        return components;
    }

    /**
     * position must be non-null; returns null when no spare component reports that position.
     */
    public VehicleInspectionResultComponent getSpareTireComponentBySpareTirePosition(SpareTirePosition position) {
        for (VehicleInspectionResultComponent vehicleInspectionResultComponent : getSpareTireComponents()) {
            if (position.equals(vehicleInspectionResultComponent.getSpareTirePosition())) {
                return vehicleInspectionResultComponent;
            }
        }
        return null;
    }

    private List<VehicleInspectionResultComponent> getSpareTireComponents() {
        List<VehicleInspectionResultComponent> components = new ArrayList<>();
        for (VehicleInspectionResultComponent component : vehicleInspectionResultComponents) {
            if (component.isSpareTireComponent()) {
                components.add(component);
            }
        }
        return components;
    }

    /**
     * Not filtered by inspection holder, so spares from every inspection in the list are hidden.
     */
    public void hideAllSpareTireComponents() {
        for (VehicleInspectionResultComponent spareTireComponent : getSpareTireComponents()) {
            spareTireComponent.hideComponent();
        }
    }

    public VehicleInspectionResultComponent getVehicleComponentByTireLocalization(InspectionHolder inspectionHolder, TireLocalization localization) {
        for (VehicleInspectionResultComponent vehicleComponent : getComponentsForInspectionHolder(inspectionHolder)) {
            // A spare localization matches only on spare position; a non-spare one matches only
            // when both X and Y equal the wheel's getX and getY, so every component checked needs
            // a wheel. Example: X 2 and Y 1 returns that inspection's first component whose wheel
            // reports X 2 and Y 1.
            if (localization.isSpareTire() && (localization.getSpareTirePosition().equals(vehicleComponent.getSpareTirePosition()))) {
                return vehicleComponent;
            }

            if (!localization.isSpareTire() && ((localization.getPositionX().equals(vehicleComponent.getWheelComponent().getX())) && (localization.getPositionY().equals(vehicleComponent.getWheelComponent().getY())))) {
                return vehicleComponent;
            }
        }
        return null;
    }
}
