/*
 * Describes one wheel slot by position and side, with the tire mounted on it and the axle it
 * belongs to. Jackson writes it with JSOG identity ids, so a wheel referenced more than once in a
 * graph is written once and then by reference. Equality and hashing cover all five fields.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.TireSite;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo(generator = JSOGGenerator.class)
public class WheelDto implements Serializable {

    private Long id;
    private Integer position;
    private TireSite tireSite;

    private TireDto tire;
    private AxleDto axle;

    public WheelDto() {
    }

    /**
     * Starts the slot with a new empty TireDto so callers can fill tire fields without a null
     * check; this() runs the no-argument constructor first.
     */
    public WheelDto(Integer position, TireSite tireSite) {
        this();
        this.position = position;
        this.tireSite = tireSite;
        tire = new TireDto();
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public TireSite getTireSite() {
        return tireSite;
    }

    public void setTireSite(TireSite tireSite) {
        this.tireSite = tireSite;
    }

    /**
     * Sets only the id; position, side, tire and axle stay null.
     */
    public WheelDto(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TireDto getTire() {
        return tire;
    }

    public void setTire(TireDto tire) {
        this.tire = tire;
    }

    public AxleDto getAxle() {
        return axle;
    }

    public void setAxle(AxleDto axle) {
        this.axle = axle;
    }

    /**
     * Compares id, position, tire, axle and side. TireDto does not override equals, so two wheels
     * match only when they hold the same tire object, and side is compared by reference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WheelDto wheelDto = (WheelDto) o;
        if (id != null ? !id.equals(wheelDto.id) : wheelDto.id != null) return false;
        if (position != null ? !position.equals(wheelDto.position) : wheelDto.position != null) return false;
        if (tire != null ? !tire.equals(wheelDto.tire) : wheelDto.tire != null) return false;
        if (axle != null ? !axle.equals(wheelDto.axle) : wheelDto.axle != null) return false;
        return tireSite == wheelDto.tireSite;
    }

    /**
     * Uses the same five fields as equals with the usual 31 multiplier, so equal wheels hash
     * alike; changing any of them while the wheel sits in a hash set breaks lookup.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (tire != null ? tire.hashCode() : 0);
        result = 31 * result + (axle != null ? axle.hashCode() : 0);
        result = 31 * result + (tireSite != null ? tireSite.hashCode() : 0);
        return result;
    }
}
