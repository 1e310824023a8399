/*
 * Base data for one wheel: grid coordinates, tire site, axle type and spare tire position. Regular
 * wheels are built with coordinates, while spare wheels get only a position and a left tire site.
 * Whether a wheel is a spare depends only on whether spareTirePosition is set.
 */
package pl.com.weltano.components.inspection.common;

import com.weltano.TireSite;
import com.weltano.enumeration.AxleType;
import com.weltano.enumeration.SpareTirePosition;

public abstract class WheelComponent {

    private Integer x;
    private Integer y;

    private TireSite tireSite;
    private AxleType axleType;
    private SpareTirePosition spareTirePosition;

    public WheelComponent(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public WheelComponent(int x, int y, TireSite tireSite, AxleType axleType) {
        this.x = x;
        this.y = y;
        this.tireSite = tireSite;
        this.axleType = axleType;
    }

    /**
     * x and y stay null here, so any coordinate comparison must check for null first. The axle
     * type also stays null.
     */
    public WheelComponent(SpareTirePosition spareTirePosition) {
        // Default for spare tire is left.
        tireSite = TireSite.LEFT;
        this.spareTirePosition = spareTirePosition;
    }

    public Integer getX() {
        return x;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public Integer getY() {
        return y;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public TireSite getTireSite() {
        return tireSite;
    }

    public AxleType getAxleType() {
        return axleType;
    }

    /**
     * Returns the same value as getTireSite.
     */
    public TireSite getWheelAlignment() {
        return getTireSite();
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    /**
     * True only when a spare tire position was set. Coordinates play no part in this.
     */
    public boolean isSpareTire() {
        return spareTirePosition != null;
    }

}
