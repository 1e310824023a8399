/*
 * Groups inspections into one set that starts empty, so callers can add at once. JSOG identity
 * lets inspections that point back to this basket refer to it by id.
 */
package com.weltano.dto;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.util.HashSet;
import java.util.Set;

@JsonIdentityInfo( generator = JSOGGenerator.class )
public class InspectionBasketDto {

    private Set<InspectionDto> inspectionDtos;

    public InspectionBasketDto() {
        this.inspectionDtos = new HashSet<>();
    }

    public Set<InspectionDto> getInspectionDtos() {
        return inspectionDtos;
    }

    public void setInspectionDtos( Set<InspectionDto> inspectionDtos ) {
        this.inspectionDtos = inspectionDtos;
    }
}
