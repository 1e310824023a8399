/*
 * Describes a spare tire slot: its position, the pressure it should hold and the tire placed
 * there, serialized with JSOG identity.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonManagedReference;
import com.weltano.enumeration.SpareTirePosition;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class SpareTireDto implements Serializable {

    private Long id;
    private SpareTirePosition spareTirePosition;
    private Double properPressure;
    /**
     * Forward side of a Jackson managed/back reference pair: the tire is written out in full. When
     * reading, the property marked as its back reference is set to point at this spare tire.
     */
    @JsonManagedReference
    private TireDto tire;

    public SpareTireDto() {

    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition( SpareTirePosition spareTirePosition ) {
        this.spareTirePosition = spareTirePosition;
    }

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure( Double properPressure ) {
        this.properPressure = properPressure;
    }

    public TireDto getTire() {
        return tire;
    }

    public void setTire( TireDto tire ) {
        this.tire = tire;
    }
}
