/*
 * Pairs an ActionTireComponent view with a WheelComponent so callers can handle one wheel through
 * a single object. Spare-tire questions go to the wheel component. Tread, profile image, tire text
 * and action indicator updates go to the tire view, with the three size parts joined into one
 * string by TireHelper.formatTireSize.
 */
package pl.com.weltano.components.action;

import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.components.inspection.common.WheelComponent;
import pl.com.weltano.utils.TireHelper;

public class VehicleActionComponent {
    private ActionTireComponent actionTireComponent;
    private WheelComponent wheelComponent;

    public VehicleActionComponent(ActionTireComponent actionTireComponent, WheelComponent wheelComponent) {
        this.actionTireComponent = actionTireComponent;
        this.wheelComponent = wheelComponent;
    }

    public boolean isSpareTireComponent() {
        return wheelComponent.isSpareTire();
    }

    public SpareTirePosition getSpareTirePosition() {
        return wheelComponent.getSpareTirePosition();
    }

    public ActionTireComponent getActionTireComponent() {
        return actionTireComponent;
    }

    public WheelComponent getWheelComponent() {
        return wheelComponent;
    }

    /**
     * Sets the percentage text and its colour in one call, so both come from the same measurement.
     */
    public void setTreadWear(Integer treadWear, int treadWearColor) {
        actionTireComponent.setTreadWear(treadWear);
        actionTireComponent.setTreadWearColor(treadWearColor);
    }

    public void setTireProfileImage(int imageId) {
        actionTireComponent.setTireProfileImage(imageId);
    }

    /**
     * Brand and model are shown as given. Width, aspect ratio and rim size are combined into one
     * size label.
     */
    public void setTireBrandModelSize(String brand, String model, String width, String aspectRatio, String rimSize) {
        actionTireComponent.setTireBrand(brand);
        actionTireComponent.setTireModel(model);
        actionTireComponent.setTireSize(TireHelper.formatTireSize(width, aspectRatio, rimSize));
    }

    public void setActionIndicatorDescription(String description) {
        actionTireComponent.setTireActionIndicator(description);
    }

    public void hideActionIndicator() {
        actionTireComponent.hideTireActionIndicator();
    }
}
