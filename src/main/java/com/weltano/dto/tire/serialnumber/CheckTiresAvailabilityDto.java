/*
 * Carries the list of tire positions whose availability is to be checked, serialized as JSON with
 * JSOG identity references.
 */
package com.weltano.dto.tire.serialnumber;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class CheckTiresAvailabilityDto implements Serializable {

    private List<TireAvailabilityDto> tires;

    public CheckTiresAvailabilityDto() {
        this.tires = new ArrayList<>();
    }

    public void addTireAvailabilityDto(TireAvailabilityDto tireAvailabilityDto){
        tires.add(tireAvailabilityDto);
    }

    /**
     * Keeps the given list itself, so later calls to addTireAvailabilityDto change the caller's
     * list. With a null list, adding throws.
     */
    public CheckTiresAvailabilityDto(List<TireAvailabilityDto> tires) {
        this.tires = tires;
    }

    public List<TireAvailabilityDto> getTires() {
        return tires;
    }

    public void setTires(List<TireAvailabilityDto> tires) {
        this.tires = tires;
    }
}
