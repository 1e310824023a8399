/*
 * Holds the pressure rows in insertion order. It finds a row by axle position or spare tire
 * position, returning the first match or null, and can push one vehicle-wide pressure to every
 * row.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.enumeration.SpareTirePosition;

import java.util.ArrayList;
import java.util.List;

public class PreInspectionAxisComponentManager {

    private List<PreInspectionAxisComponent> axisComponents;

    public PreInspectionAxisComponentManager() {
        axisComponents = new ArrayList<>();
    }

    public void addComponent(PreInspectionAxisComponent component) {
        axisComponents.add(component);
    }

    /**
     * Compares against each row's axlePosition, which defaults to 0 when never set. So a spare
     * tire row can match axle 0 if it comes first.
     */
    public PreInspectionAxisComponent getComponentByAxlePosition(int axlePosition) {
        for (PreInspectionAxisComponent component : axisComponents) {
            if (component.getAxlePosition() == axlePosition) {
                return component;
            }
        }

        return null;
    }

    /**
     * Rows without a spare tire position are skipped. A null argument therefore matches nothing.
     */
    public PreInspectionAxisComponent getComponentBySpareTirePosition(SpareTirePosition spareTirePosition) {
        for (PreInspectionAxisComponent component : axisComponents) {
            if (component.getSpareTirePosition() != null && component.getSpareTirePosition().equals(spareTirePosition)) {
                return component;
            }
        }

        return null;
    }

    /**
     * A null pressure makes every row show the not-specified label.
     */
    public void setExpectedPressureOnVehicle(Double maxPressure) {
        for (PreInspectionAxisComponent component : axisComponents) {
            component.setProperPressure(maxPressure);
        }
    }

}
