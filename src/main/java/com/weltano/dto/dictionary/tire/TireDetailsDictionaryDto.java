/*
 * Holds one size variant of a tire model for JSON exchange: dimensions, load and speed indexes,
 * pressures, seasonal flags, axle position and maximum tread. It points back to its
 * TireModelDictionaryDto, and that model holds a set of these objects, so the two form a cycle.
 * The JSOG identity annotation has Jackson write a repeated object as a reference instead of
 * recursing into it. Apart from getTireSize, each accessor just reads or writes its field.
 */
package com.weltano.dto.dictionary.tire;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.enumeration.AxlePosition;
import com.weltano.enumeration.SpeedIndex;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.Objects;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class TireDetailsDictionaryDto implements Serializable {
    /**
     * Dictionary key. equals and hashCode are not overridden, so sets of these objects compare
     * instances, not this id.
     */
    private Long id;
    private String width;
    private String profile;
    private String diameter;
    private Integer loadIndexSingle;
    private Integer loadIndexDouble;
    private SpeedIndex speedIndex;
    private Double ratedPressure;
    private Double suggestedPressure;
    private Boolean mudAndSnow;
    private Boolean winter;
    /**
     * Back reference to the owning model. Setting it here does not add this object to the model's
     * tireDetails set, so the caller must link both sides.
     */
    private TireModelDictionaryDto tireModelDictionaryDto;
    private AxlePosition axlePosition;
    private Double maxTread;
    private String tireSize;

    public AxlePosition getAxlePosition() {
        return axlePosition;
    }

    public void setAxlePosition(AxlePosition axlePosition) {
        this.axlePosition = axlePosition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Integer getLoadIndexSingle() {
        return loadIndexSingle;
    }

    public void setLoadIndexSingle(Integer loadIndexSingle) {
        this.loadIndexSingle = loadIndexSingle;
    }

    public Integer getLoadIndexDouble() {
        return loadIndexDouble;
    }

    public void setLoadIndexDouble(Integer loadIndexDouble) {
        this.loadIndexDouble = loadIndexDouble;
    }

    public SpeedIndex getSpeedIndex() {
        return speedIndex;
    }

    public void setSpeedIndex(SpeedIndex speedIndex) {
        this.speedIndex = speedIndex;
    }

    public Double getRatedPressure() {
        return ratedPressure;
    }

    public void setRatedPressure(Double ratedPressure) {
        this.ratedPressure = ratedPressure;
    }

    public Double getSuggestedPressure() {
        return suggestedPressure;
    }

    public void setSuggestedPressure(Double suggestedPressure) {
        this.suggestedPressure = suggestedPressure;
    }

    public Boolean getMudAndSnow() {
        return mudAndSnow;
    }

    public void setMudAndSnow(Boolean mudAndSnow) {
        this.mudAndSnow = mudAndSnow;
    }

    public Boolean getWinter() {
        return winter;
    }

    public void setWinter(Boolean winter) {
        this.winter = winter;
    }

    public Double getMaxTread() {
        return maxTread;
    }

    public void setMaxTread(Double maxTread) {
        this.maxTread = maxTread;
    }

    public TireModelDictionaryDto getTireModelDictionaryDto() {
        return tireModelDictionaryDto;
    }

    public void setTireModelDictionaryDto(TireModelDictionaryDto tireModelDictionaryDto) {
        this.tireModelDictionaryDto = tireModelDictionaryDto;
    }

    /**
     * Builds the size label from width, profile and diameter each time it is called. Width 315,
     * profile 80 and diameter 22.5 give "315 / 80 R 22.5". A null profile drops the ratio part and
     * gives "315 R 22.5". A null width or diameter is printed as the text null, because string
     * concatenation does not check for it.
     */
    public String getTireSize() {
        if( Objects.isNull(profile)) {
            return width + " R " + diameter;
        } else {
            return width + " / " + profile + " R " + diameter;
        }
    }
}
