/*
 * Holds one tread depth reading and the position it was taken at; checkTireProfile sorts readings
 * by position and rounds each value.
 */
package com.weltano;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The class is data transfer object which represents a tread depth measurement and its position
 */
public class Measurement {
    private Integer position;
    private Double value;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Double getValue() { return value; }

    /**
     * Rounds to a whole number half up via BigDecimal, so 2.5 gives 3.0 and 2.4 gives 2.0; a null
     * value throws NullPointerException.
     */
    public Double getRoundedValue() { return new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).doubleValue(); }

    public void setValue(Double value) {
        this.value = value;
    }

    public Measurement(Integer position, Double value) {
        this.position = position;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Measurement{" +
                "position=" + position +
                ", value=" + value +
                '}';
    }
}
