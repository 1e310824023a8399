/*
 * Identifies one tire for an availability check by id, serial number and register number, plus
 * where it sits. The position is either a grid position given by X and Y or a spare tire position.
 * Each positioned constructor calls the three-identifier constructor first and then sets only its
 * own kind of position, leaving the other kind null. TireAvailabilityReportDto pairs two of these
 * to compare requested and current placement.
 */
package com.weltano.dto.tire.serialnumber;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.enumeration.SpareTirePosition;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class TireAvailabilityDto implements Serializable {

    private SpareTirePosition spareTirePosition;
    /**
     * Grid coordinates, set only by the X/Y constructor. They are null when the object is built
     * through the spare or identifier-only constructors.
     */
    private Integer positionX;
    private Integer positionY;
    private String serialNumber;
    private String registerNumber;
    private Long tireId;

    public TireAvailabilityDto() {
    }

    public TireAvailabilityDto(Long tireId, String serialNumber, String registerNumber) {
        this.serialNumber = serialNumber;
        this.registerNumber = registerNumber;
        this.tireId = tireId;
    }

    /**
     * Chains first so the identifiers are set before the coordinates. spareTirePosition stays
     * null.
     */
    public TireAvailabilityDto(Long tireId, Integer positionX, Integer positionY,
                               String serialNumber, String registerNumber) {
        this(tireId, serialNumber, registerNumber);
        this.positionX = positionX;
        this.positionY = positionY;
    }

    /**
     * Same chaining for a spare slot. positionX and positionY stay null.
     */
    public TireAvailabilityDto(Long tireId, SpareTirePosition spareTirePosition,
                               String serialNumber, String registerNumber){
        this(tireId, serialNumber, registerNumber);
        this.spareTirePosition = spareTirePosition;
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(SpareTirePosition spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public Integer getPositionX() {
        return positionX;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public Integer getPositionY() {
        return positionY;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

}
