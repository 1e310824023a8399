/*
 * Gathers one inspection's data: who created it and when, a mileage kept as text, a result status,
 * the vehicle, client and driver, its observations, a combination id and order, and a basket.
 * Jackson writes it with JSOG identity, so when it points to a basket that also lists it, the
 * cycle becomes an id reference instead of endless nesting. Every field except vehicle starts
 * null.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class InspectionDto implements Serializable {

    private Long id;
    private String createUser;
    private Date inspectionDate;
    /**
     * Stored as a String, so no numeric check or unit is applied here.
     */
    private String mileage;
    private String resultStatus;
    private VehicleDto vehicle;
    private ClientDto client;
    private String publicId;
    private String combinationId;
    private Integer combinationOrder;
    private InspectionBasketDto inspectionBasketDto;
    /**
     * Not initialised, so getObservations returns null until setObservations is called.
     */
    private Set<ObservationDto> observations;
    private DriverDto driverDto;

    /**
     * Starts with an empty VehicleDto, so getVehicle is non-null for a new inspection. setVehicle,
     * or deserialized input, can still replace it, including with null.
     */
    public InspectionDto() {
        vehicle = new VehicleDto();
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus( String resultStatus ) {
        this.resultStatus = resultStatus;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser( String createUser ) {
        this.createUser = createUser;
    }

    public Date getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate( Date inspectionDate ) {
        this.inspectionDate = inspectionDate;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage( String mileage ) {
        this.mileage = mileage;
    }

    public VehicleDto getVehicle() {
        return vehicle;
    }

    public void setVehicle( VehicleDto vehicle ) {
        this.vehicle = vehicle;
    }

    public ClientDto getClient() {
        return client;
    }

    public void setClient( ClientDto client ) {
        this.client = client;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId( String publicId ) {
        this.publicId = publicId;
    }

    public Set<ObservationDto> getObservations() {
        return observations;
    }

    public void setObservations( Set<ObservationDto> observations ) {
        this.observations = observations;
    }

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId( String combinationId ) {
        this.combinationId = combinationId;
    }

    public Integer getCombinationOrder() {
        return combinationOrder;
    }

    public void setCombinationOrder( Integer combinationOrder ) {
        this.combinationOrder = combinationOrder;
    }

    public InspectionBasketDto getInspectionBasketDto() {
        return inspectionBasketDto;
    }

    public void setInspectionBasketDto( InspectionBasketDto inspectionBasketDto ) {
        this.inspectionBasketDto = inspectionBasketDto;
    }

    public DriverDto getDriverDto() {
        return driverDto;
    }

    public void setDriverDto( DriverDto driverDto ) {
        this.driverDto = driverDto;
    }

    /**
     * Prints id, date, mileage, vehicle, client and public id; vehicle and client use their own
     * toString, so the client appears as Client{...}.
     */
    @Override
    public String toString() {
        return "InspectionDto{" +
                "id=" + id +
                ", inspectionDate=" + inspectionDate +
                ", mileage='" + mileage + '\'' +
                ", vehicle=" + vehicle +
                ", client=" + client +
                ", publicId='" + publicId + '\'' +
                '}';
    }
}
