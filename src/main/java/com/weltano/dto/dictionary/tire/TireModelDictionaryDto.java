/*
 * Describes a tire model by tread pattern, tire type, axle position and brand, together with the
 * set of size variants that belong to it. Each variant in the set points back here, and the JSOG
 * identity annotation lets Jackson serialize that two-way link as references. All members are
 * plain accessors.
 */
package com.weltano.dto.dictionary.tire;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.weltano.enumeration.AxlePosition;
import com.weltano.enumeration.TireType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class TireModelDictionaryDto implements Serializable {
    private Long id;
    private String treadPattern;
    private TireType tireType;
    private AxlePosition axlePosition;
    /**
     * Starts empty so callers can add to it without a null check. Membership uses instance
     * identity, because TireDetailsDictionaryDto overrides neither equals nor hashCode.
     * setTireDetails replaces the whole set and accepts null.
     */
    private Set<TireDetailsDictionaryDto> tireDetails = new HashSet<>();
    private TireBrandDictionaryDto tireBrandDictionaryDto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTreadPattern() {
        return treadPattern;
    }

    public void setTreadPattern(String treadPattern) {
        this.treadPattern = treadPattern;
    }

    public TireType getTireType() {
        return tireType;
    }

    public void setTireType(TireType tireType) {
        this.tireType = tireType;
    }

    public AxlePosition getAxlePosition() {
        return axlePosition;
    }

    public void setAxlePosition(AxlePosition axlePosition) {
        this.axlePosition = axlePosition;
    }

    public Set<TireDetailsDictionaryDto> getTireDetails() {
        return tireDetails;
    }

    public void setTireDetails(Set<TireDetailsDictionaryDto> tireDetails) {
        this.tireDetails = tireDetails;
    }

    public TireBrandDictionaryDto getTireBrandDictionaryDto() {
        return tireBrandDictionaryDto;
    }

    public void setTireBrandDictionaryDto(TireBrandDictionaryDto tireBrandDictionaryDto) {
        this.tireBrandDictionaryDto = tireBrandDictionaryDto;
    }
}
