/*
 * Ties one tire result component to a wheel assignment and to the inspection it belongs to, and
 * forwards quality, tread, pressure, conflict and visibility calls to that tire component. The
 * wheel assignment is stored on tireComponent in the constructor and read back from it, while the
 * inspection holder is kept here and can be replaced later. VehicleInspectionResultManager finds
 * components through the holder's registration number, the spare position or the wheel's X and Y.
 */
package pl.com.weltano.components.inspection.completed.common;

import android.view.View;

import com.weltano.PressureConditionStatus;
import com.weltano.TireTreadResultStatus;
import com.weltano.enumeration.SpareTirePosition;

import pl.com.weltano.components.inspection.common.WheelComponent;
import pl.com.weltano.utils.InspectionHolder;

public class VehicleInspectionResultComponent {

    private VehicleInspectionResultTireComponent tireComponent;
    private InspectionHolder inspectionHolder;

    /**
     * tireComponent must be non-null; because the wheel is set on it immediately,
     * getWheelComponent works right after construction.
     */
    public VehicleInspectionResultComponent(VehicleInspectionResultTireComponent tireComponent, WheelComponent wheelAssignment, InspectionHolder inspectionHolder) {
        this.tireComponent = tireComponent;
        this.tireComponent.setWheelComponent(wheelAssignment);
        this.inspectionHolder = inspectionHolder;
    }

    /**
     * The wear value is shown as its decimal string, or as an empty string when null, in the color
     * of the overall condition.
     */
    public void setTireQuality(TreadQualityComponent treadQualityComponent) {
        tireComponent.setTireQuality(treadQualityComponent.getTreadWearValue() != null ? treadQualityComponent.getTreadWearValue().toString() : "", treadQualityComponent.getInspectionColor());
        // The warning depends on the raw result status, not the overall one: a result of null or
        // UNKNOWN still adds it, even though the overall color is then green.
        if (!TireTreadResultStatus.OK.equals(treadQualityComponent.getTireResultStatus())) {
            tireComponent.setTireQualityWarn();
        }
        tireComponent.setTireProfileImage(treadQualityComponent.getTireProfileDrawable());
        tireComponent.setResultLayoutBackground(treadQualityComponent.getResultLayoutBackground());
    }

    public void setTreadMeasurement(TreadMeasurementComponent treadMeasurementComponent) {
        tireComponent.setTreadMeasurement(treadMeasurementComponent.getValue(), treadMeasurementComponent.getPosition());
    }

    public void setPressure(Double pressureValue, PressureConditionStatus pressureStatus) {
        tireComponent.setPressure(pressureValue, pressureStatus);
    }

    public boolean isConflicted() {
        return tireComponent.isConflicted();
    }

    public void setConflicted(boolean isConflicted) {
        tireComponent.setConflicted(isConflicted);
    }

    public boolean isSpareTireComponent() {
        return tireComponent.isSpareTire();
    }

    public SpareTirePosition getSpareTirePosition() {
        return tireComponent.getSpareTirePosition();
    }

    /**
     * GONE removes the tire from the layout rather than only hiding it; showComponent restores it
     * with VISIBLE.
     */
    public void hideComponent() {
        tireComponent.setVisibility(View.GONE);
    }

    public void showComponent() {
        tireComponent.setVisibility(View.VISIBLE);
    }

    public void hidePressure() {
        tireComponent.hidePressure();
    }

    public VehicleInspectionResultTireComponent getTireComponent() {
        return tireComponent;
    }

    public WheelComponent getWheelComponent() {
        return tireComponent.getWheelComponent();
    }

    public InspectionHolder getInspectionHolder() {
        return inspectionHolder;
    }

    public void setInspectionHolder(InspectionHolder inspectionHolder) {
        this.inspectionHolder = inspectionHolder;
    }

    /**
     * Compares tireComponent and inspectionHolder only; the wheel assignment is not compared
     * directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VehicleInspectionResultComponent)) {
            return false;
        }

        VehicleInspectionResultComponent that = (VehicleInspectionResultComponent) o;

        if (getTireComponent() != null ? !getTireComponent().equals(that.getTireComponent()) : that.getTireComponent() != null) {
            return false;
        }
        return getInspectionHolder() != null ? getInspectionHolder().equals(that.getInspectionHolder()) : that.getInspectionHolder() == null;

    }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier; setInspectionHolder
     * changes the hash, so the holder must not be replaced while the object sits in a hash-based
     * set or map.
     */
    @Override
    public int hashCode() {
        int result = getTireComponent() != null ? getTireComponent().hashCode() : 0;
        result = 31 * result + (getInspectionHolder() != null ? getInspectionHolder().hashCode() : 0);
        return result;
    }
}
