/*
 * Serializable holder pairing a vehicle id with a new trailer register number. Both fields start
 * null until set, and no checks are made on them here.
 */
package com.weltano.dto;

import java.io.Serializable;

public class TransplantDto  implements Serializable {

    private String  newTrailerRegisterNumber;
    private Long vehicleId;

    public String getNewTrailerRegisterNumber() {
        return newTrailerRegisterNumber;
    }

    public void setNewTrailerRegisterNumber(String newTrailerRegisterNumber) {
        this.newTrailerRegisterNumber = newTrailerRegisterNumber;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
