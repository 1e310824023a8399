/*
 * Carries one axle's data as a serializable bean that Jackson reads and writes through its getters
 * and setters: position, proper pressure, type, position type, location and its wheels. The JSOG
 * identity annotation makes Jackson write an instance once and refer to it by id wherever the same
 * object appears again in the graph. The overloaded constructors chain from the shortest to the
 * longest, so each one adds its own fields on top of the one it calls.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.enumeration.AxleLocation;
import com.weltano.enumeration.AxlePositionType;
import com.weltano.enumeration.AxleType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class AxleDto implements Serializable {

    private Long id;
    private Integer position;
    private Double properPressure;
    private Set<WheelDto> wheels;
    private AxleType axleType;
    private AxlePositionType axlePositionType;
    private AxleLocation axleLocation;

    /**
     * Starts wheels as an empty set, so a freshly built axle reports no wheels rather than null.
     */
    public AxleDto() {
        wheels = new HashSet<>();
    }

    /**
     * Sets only position and proper pressure; wheels is not initialised here, so getWheels returns
     * null until setWheels is called.
     */
    public AxleDto( Integer position, Double properPressure ) {
        this.position = position;
        this.properPressure = properPressure;
    }

    public AxleDto( Integer position, Double properPressure, AxleType axleType, AxlePositionType axlePositionType ) {
        this( position, properPressure );
        this.axleType = axleType;
        this.axlePositionType = axlePositionType;
    }

    public AxleDto( Integer position, Double properPressure, AxleType axleType, AxlePositionType axlePositionType, AxleLocation axleLocation ) {
        this( position, properPressure, axleType, axlePositionType );
        this.axleLocation = axleLocation;
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition( Integer position ) {
        this.position = position;
    }

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure( Double properPressure ) {
        this.properPressure = properPressure;
    }

    public Set<WheelDto> getWheels() {
        return wheels;
    }

    public void setWheels( Set<WheelDto> wheels ) {
        this.wheels = wheels;
    }

    public AxleType getAxleType() {
        return axleType;
    }

    public void setAxleType( AxleType axleType ) {
        this.axleType = axleType;
    }

    public AxlePositionType getAxlePositionType() {
        return axlePositionType;
    }

    public void setAxlePositionType( AxlePositionType axlePositionType ) {
        this.axlePositionType = axlePositionType;
    }

    public AxleLocation getAxleLocation() {
        return axleLocation;
    }

    public void setAxleLocation( AxleLocation axleLocation ) {
        this.axleLocation = axleLocation;
    }

    /**
     * Two axles are equal when id, position, properPressure, axleType and axlePositionType all
     * match, with two nulls counting as a match; wheels and axleLocation take no part. Enum fields
     * compare by reference, which is exact for enum constants.
     */
    @Override
    public boolean equals( Object o ) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;

        AxleDto axleDto = (AxleDto) o;

        if( id != null ? !id.equals( axleDto.id ) : axleDto .id!= null ) return false;
        if( position != null ? !position.equals( axleDto.position ) : axleDto.position != null ) return false;
        if( properPressure != null ? !properPressure.equals( axleDto.properPressure )  : axleDto.properPressure != null ) return false;
        if( axleType != axleDto.axleType ) return false;
        return axlePositionType == axleDto.axlePositionType;
    }

    /**
     * Folds the same five fields as equals, in the same order, with the factor 31 and 0 for a
     * null, so equal axles hash alike. Example: id 1 with all else null gives 1*31^4 = 923521.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + ( position != null ? position.hashCode() : 0 );
        result = 31 * result + ( properPressure != null ? properPressure.hashCode() : 0 );
        result = 31 * result + ( axleType != null ? axleType.hashCode() : 0 );
        result = 31 * result + ( axlePositionType != null ? axlePositionType.hashCode() : 0 );
        return result;
    }
}
