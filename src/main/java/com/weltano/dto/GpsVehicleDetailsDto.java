/*
 * Pairs a vehicle's mileage with the driver reported for it. The DriverDto is created up front, so
 * the driver setters can be called at once. getFormattedName builds a display name from that
 * driver.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class GpsVehicleDetailsDto implements Serializable {

    private Integer mileage;
    private DriverDto driverDto;
    private String formattedName;

    public GpsVehicleDetailsDto() {
        this.driverDto = new DriverDto();
    }

    public GpsVehicleDetailsDto( Integer mileage ) {
        this();
        this.mileage = mileage;
    }

    /**
     * Chains to the mileage constructor, which runs the no-argument one first, so driverDto exists
     * before its fields are set.
     */
    public GpsVehicleDetailsDto( Integer mileage, String driverExternalId, String driverName, String driverLastName ) {
        this( mileage );
        driverDto.setExternalId( driverExternalId );
        driverDto.setFirstName( driverName );
        driverDto.setLastName( driverLastName );
    }

    public Integer getMileage() {
        return mileage;
    }

    public void setMileage( Integer mileage ) {
        this.mileage = mileage;
    }

    public DriverDto getDriverDto() {
        return driverDto;
    }

    public void setDriverDto( DriverDto driverDto ) {
        this.driverDto = driverDto;
    }

    public void setDriverDetails( String externalId, String firstName, String lastName ) {
        driverDto.setExternalId( externalId );
        driverDto.setFirstName( firstName );
        driverDto.setLastName( lastName );
    }

    /**
     * Joins first and last name with a space when the driver has an external id, and otherwise
     * returns an empty string. If either name is null, the text "null" takes its place.
     */
    public String getFormattedName() {
        return driverDto.getExternalId() != null ? driverDto.getFirstName() + " " + driverDto.getLastName()
                : "";
    }
}
