package pl.com.weltano.components.inspection.completed.common;

/**
 * One tread reading for the completed screen: its depth and its slot, 0 to 2, on the tire view.
 */
public class TreadMeasurementComponent {

    private Double value;
    private Integer position;

    public TreadMeasurementComponent(Double value, Integer position) {
        this.value = value;
        this.position = position;
    }

    public Double getValue() {
        return value;
    }

    public Integer getPosition() {
        return position;
    }
}
