/*
 * Serializable pair of a vehicle register number and a count of delay days. The no-argument
 * constructor leaves both null, to be filled through the setters, while the two-argument
 * constructor sets both at once.
 */
package com.weltano.dto;

import java.io.Serializable;

public class VehicleDelayDto implements Serializable {

    private String registerNumber;
    private Integer delayDays;

    public VehicleDelayDto() {
    }

    public VehicleDelayDto(String registerNumber, Integer delayDays) {
        this.registerNumber = registerNumber;
        this.delayDays = delayDays;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public Integer getDelayDays() {
        return delayDays;
    }

    public void setDelayDays(Integer delayDays) {
        this.delayDays = delayDays;
    }
}
