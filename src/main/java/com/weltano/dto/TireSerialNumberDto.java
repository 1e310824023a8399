package com.weltano.dto;

import com.weltano.enumeration.TireGasType;
import com.weltano.enumeration.TireLocation;
import com.weltano.enumeration.TireState;
import java.io.Serializable;

/**
 * A tyre found by its serial number, with where it stands and what it is.
 */
public class TireSerialNumberDto implements Serializable {

    private Long tireId;
    private String serialNumber;
    private String productionDate;
    private TireGasType tireGasType;
    private Long tireDetailsDictionaryId;
    private TireLocation tireLocation;
    private TireState tireState;
    private String registerNumber;
    private String brandName;
    private String treadPattern;
    private String width;
    private String profile;
    private String diameter;

    public TireSerialNumberDto() {
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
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

    public Long getTireDetailsDictionaryId() {
        return tireDetailsDictionaryId;
    }

    public void setTireDetailsDictionaryId(Long tireDetailsDictionaryId) {
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
    }

    public TireLocation getTireLocation() {
        return tireLocation;
    }

    public void setTireLocation(TireLocation tireLocation) {
        this.tireLocation = tireLocation;
    }

    public TireState getTireState() {
        return tireState;
    }

    public void setTireState(TireState tireState) {
        this.tireState = tireState;
    }

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTreadPattern() {
        return treadPattern;
    }

    public void setTreadPattern(String treadPattern) {
        this.treadPattern = treadPattern;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDiameter() {
        return diameter;
    }

    public void setDiameter(String diameter) {
        this.diameter = diameter;
    }
}
