/*
 * Records where a tire sits, as positionX and positionY, as a spare tire position, or both, and
 * answers whether the tire is a spare.
 */
package com.weltano;

import com.weltano.enumeration.SpareTirePosition;

import java.io.Serializable;

public class TireLocalization implements Serializable {

    // in case of spare tire
    private SpareTirePosition spareTirePosition;

    private Integer positionX;
    private Integer positionY;

    /**
     * The no-argument constructor leaves all three fields null, so isSpareTire returns false until
     * a spare position is set.
     */
    public TireLocalization() {
    }

    /**
     * Leaves spareTirePosition null, so this tire does not count as a spare.
     */
    public TireLocalization(Integer positionX, Integer positionY) {
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public TireLocalization(SpareTirePosition spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public TireLocalization(SpareTirePosition spareTirePosition, Integer positionX, Integer positionY) {
        this.spareTirePosition = spareTirePosition;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(SpareTirePosition spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public Integer getPositionX() {
        return positionX;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public Integer getPositionY() {
        return positionY;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    /**
     * A tire is a spare exactly when spareTirePosition is non-null, whatever the coordinates hold;
     * setting it back to null makes it a non-spare again.
     */
    public boolean isSpareTire() {
        return spareTirePosition != null;
    }
}
