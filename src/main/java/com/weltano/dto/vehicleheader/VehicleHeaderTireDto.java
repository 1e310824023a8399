/*
 * Holds one tire's header data as a mutable, serializable bean. It carries ids that link the tire
 * to a wheel, an axle and a details dictionary entry, along with position, pressure, tread, gas
 * and spare-slot values. Every field is a boxed or reference type with a plain getter and setter,
 * so any value may be null. Nothing is validated, derived or cross-checked between fields. Callers
 * fill it through the setters, and Jackson reads and writes it through the accessors.
 */
package com.weltano.dto.vehicleheader;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.TireSite;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireGasType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

/**
 * Identity info with the JSOG generator makes Jackson give each instance an id when writing. An
 * instance already written in the same graph is emitted as a reference to that id rather than
 * repeated, and such references are resolved again on reading.
 */
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class VehicleHeaderTireDto implements Serializable {

    private Long axleId;
    /**
     * Boxed Double, so an unset value stays null rather than defaulting to 0.0; the same holds for
     * both pressure fields.
     */
    private Double maxTread;
    private Integer positionX;
    private Integer positionY;
    /**
     * Kept as free text: no parsing or format check happens here, so the format is whatever the
     * producer supplies.
     */
    private String productionDate;
    private Double properPressure;
    private String serialNumber;
    /**
     * TirePosition.calculateSpareTirePosition turns FIRST into P1S and SECOND into P2S, and turns
     * null into null.
     */
    private SpareTirePosition spareTirePosition;
    private Double spareTireProperPressure;
    private Long tireDetailsDictionaryId;
    private TireGasType tireGasType;
    private Long tireId;
    private TireSite tireSite;
    private Long wheelId;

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

    public Long getTireDetailsDictionaryId() {
        return tireDetailsDictionaryId;
    }

    public void setTireDetailsDictionaryId(Long tireDetailsDictionaryId) {
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public TireGasType getTireGasType() {
        return tireGasType;
    }

    public void setTireGasType(TireGasType tireGasType) {
        this.tireGasType = tireGasType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    public SpareTirePosition getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(SpareTirePosition spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public TireSite getTireSite() {
        return tireSite;
    }

    public void setTireSite(TireSite tireSite) {
        this.tireSite = tireSite;
    }

    public Long getWheelId() {
        return wheelId;
    }

    public void setWheelId(Long wheelId) {
        this.wheelId = wheelId;
    }

    public Long getAxleId() {
        return axleId;
    }

    public void setAxleId(Long axleId) {
        this.axleId = axleId;
    }

    public Double getSpareTireProperPressure() {
        return spareTireProperPressure;
    }

    public void setSpareTireProperPressure(Double spareTireProperPressure) {
        this.spareTireProperPressure = spareTireProperPressure;
    }

    public Double getMaxTread() {
        return maxTread;
    }

    public void setMaxTread(Double maxTread) {
        this.maxTread = maxTread;
    }

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure(Double properPressure) {
        this.properPressure = properPressure;
    }
}
