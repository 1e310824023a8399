package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A vehicle with its axles, wheels and tyres. vehicleType holds the name of a VehicleType constant.
 * The axle and spare-tire sets start empty, so callers can add to them right away.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class VehicleDto implements Serializable {

    private Long id;
    private String registerNumber;
    private String vin;
    private String vehicleType;
    private Integer version;
    private Integer latestMileage;
    private Boolean archived;
    private FleetDto fleet;
    private Set<AxleDto> axles = new HashSet<>();
    private Set<SpareTireDto> spareTires = new HashSet<>();
    private Set<ClientDto> clients = new HashSet<>();

    public VehicleDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getLatestMileage() {
        return latestMileage;
    }

    public void setLatestMileage(Integer latestMileage) {
        this.latestMileage = latestMileage;
    }

    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public FleetDto getFleet() {
        return fleet;
    }

    public void setFleet(FleetDto fleet) {
        this.fleet = fleet;
    }

    public Set<AxleDto> getAxles() {
        return axles;
    }

    public void setAxles(Set<AxleDto> axles) {
        this.axles = axles;
    }

    public Set<SpareTireDto> getSpareTires() {
        return spareTires;
    }

    public void setSpareTires(Set<SpareTireDto> spareTires) {
        this.spareTires = spareTires;
    }

    public Set<ClientDto> getClients() {
        return clients;
    }

    public void setClients(Set<ClientDto> clients) {
        this.clients = clients;
    }
}
