/*
 * Pairs the position a tire was requested for with the position it currently holds, plus a flag
 * saying whether it may be used. CheckTiresAvailabilityReportDto reads that flag to decide overall
 * success.
 */
package com.weltano.dto.tire.serialnumber;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class TireAvailabilityReportDto implements Serializable {

    private TireAvailabilityDto requestedTirePosition;
    private TireAvailabilityDto currentTirePosition;
    /**
     * Defaults to false. An entry built by the no-argument constructor, or deserialized without
     * this field, counts as not valid and makes the enclosing report fail.
     */
    private boolean validToUse;

    public TireAvailabilityReportDto() {
    }

    public TireAvailabilityReportDto(TireAvailabilityDto requestedTirePosition,
                                     TireAvailabilityDto currentTirePosition,
                                     boolean validToUse) {
        this.requestedTirePosition = requestedTirePosition;
        this.currentTirePosition = currentTirePosition;
        this.validToUse = validToUse;
    }

    public TireAvailabilityDto getCurrentTirePosition() {
        return currentTirePosition;
    }

    public void setCurrentTirePosition(TireAvailabilityDto currentTirePosition) {
        this.currentTirePosition = currentTirePosition;
    }

    public TireAvailabilityDto getRequestedTirePosition() {
        return requestedTirePosition;
    }

    public void setRequestedTirePosition(TireAvailabilityDto requestedTirePosition) {
        this.requestedTirePosition = requestedTirePosition;
    }

    public boolean isValidToUse() {
        return validToUse;
    }

    public void setValidToUse(boolean validToUse) {
        this.validToUse = validToUse;
    }
}
