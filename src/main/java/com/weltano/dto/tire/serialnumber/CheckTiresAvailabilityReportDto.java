/*
 * Collects one TireAvailabilityReportDto per checked tire and exposes an overall verdict derived
 * from them. Entries are added one at a time through addTireAvailabilityReportDto or supplied as a
 * list, and isValidationSuccess then scans that list.
 */
package com.weltano.dto.tire.serialnumber;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIdentityInfo(generator=JSOGGenerator.class)
public class CheckTiresAvailabilityReportDto implements Serializable {

    private boolean validationSuccess;
    private List<TireAvailabilityReportDto> tireAvailabilityRequestDtoList;

    /**
     * Uses the given list directly instead of copying it, so entries added later also appear in
     * the caller's list.
     */
    public CheckTiresAvailabilityReportDto(List<TireAvailabilityReportDto> tireAvailabilityRequestDtoList) {
        this.tireAvailabilityRequestDtoList = tireAvailabilityRequestDtoList;
    }

    public CheckTiresAvailabilityReportDto() {
        this.tireAvailabilityRequestDtoList = new ArrayList<>();
    }

    public void addTireAvailabilityReportDto(TireAvailabilityReportDto tireAvailabilityReportDto){
        tireAvailabilityRequestDtoList.add(tireAvailabilityReportDto);
    }

    public List<TireAvailabilityReportDto> getTireAvailabilityRequestDtoList() {
        return tireAvailabilityRequestDtoList;
    }

    public void setTireAvailabilityRequestDtoList(List<TireAvailabilityReportDto> tireAvailabilityRequestDtoList) {
        this.tireAvailabilityRequestDtoList = tireAvailabilityRequestDtoList;
    }

    public void setValidationSuccess(boolean validationSuccess) {
        this.validationSuccess = validationSuccess;
    }

    /**
     * Returns false at the first entry that is not valid to use and true otherwise, so an empty
     * list reports success. Jackson serializes this computed result as validationSuccess.
     */
    public boolean isValidationSuccess() {
        for (TireAvailabilityReportDto tireAvailabilityReportDto : tireAvailabilityRequestDtoList){
            if(!tireAvailabilityReportDto.isValidToUse()){
                return false;
            }
        }
        return true;
    }
}
