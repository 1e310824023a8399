package com.weltano.dto.vehicleheader;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;
import com.weltano.dto.FleetDto;
import com.weltano.enumeration.VehicleType;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * A vehicle in short, with where each of its tyres stands, kept on the phone for offline search.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class VehicleHeaderDto implements Serializable {

    private Long id;
    private String registerNumber;
    private VehicleType vehicleType;
    private String vin;
    private FleetDto fleet;
    private Integer latestMileage;
    private Integer version;
    private Boolean archived;
    private Set<VehicleHeaderTireDto> vehicleHeaderTires = new HashSet<>();

    public VehicleHeaderDto() {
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

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public FleetDto getFleet() {
        return fleet;
    }

    public void setFleet(FleetDto fleet) {
        this.fleet = fleet;
    }

    public Integer getLatestMileage() {
        return latestMileage;
    }

    public void setLatestMileage(Integer latestMileage) {
        this.latestMileage = latestMileage;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean isArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    public Set<VehicleHeaderTireDto> getVehicleHeaderTires() {
        return vehicleHeaderTires;
    }

    public void setVehicleHeaderTires(Set<VehicleHeaderTireDto> vehicleHeaderTires) {
        this.vehicleHeaderTires = vehicleHeaderTires;
    }
}
