/*
 * Uninstall action for one tire. It records why the tire came off as a TireUninstallReason and a
 * TireReplacementCause, plus a list of ObservationPhotoDto entries. The four-argument constructor
 * fills all of these after the no-argument one fixes the type to UNINSTALL and stamps the date;
 * neither constructor sets vehicleId.
 */
package com.weltano.dto.action;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltano.dto.ObservationPhotoDto;
import com.weltano.dto.TireDto;
import com.weltano.enumeration.TireActionType;
import com.weltano.enumeration.TireReplacementCause;
import com.weltano.enumeration.TireUninstallReason;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "class")
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class UninstallActionDto extends ActionDto {

    private TireDto tireToUninstall;	
    private TireUninstallReason tireUninstallReason;
    private TireReplacementCause tireReplacementCause;
    
    /**
     * Stores the caller's list without a copy, so later changes to that list show up here and in
     * serialized output; may be null.
     */
    private List<ObservationPhotoDto> observationPhotoDtoList;

    /**
     * Required by Jackson; leaves every field of this class null.
     */
    public UninstallActionDto() {    	
		super(TireActionType.UNINSTALL);			
    }
    
    /**
     * Any argument may be null; no checks run, and each value is stored as given.
     */
    public UninstallActionDto(TireDto tireToUninstall,
    		TireUninstallReason tireUninstallReason,
    		TireReplacementCause tireReplacementCause,
    		List<ObservationPhotoDto> observationPhotoDtoList) {
    	this();
        this.tireToUninstall = tireToUninstall;
        this.tireUninstallReason = tireUninstallReason;
        this.tireReplacementCause = tireReplacementCause;
        this.observationPhotoDtoList = observationPhotoDtoList;
    }

	public void setTireToUninstall(TireDto tireToUninstall) {
		this.tireToUninstall = tireToUninstall;
	}

	public TireDto getTireToUninstall() {
		return tireToUninstall;
	}

	public TireUninstallReason getTireUninstallReason() {
		return tireUninstallReason;
	}

	public void setTireUninstallReason(TireUninstallReason tireUninstallReason) {
		this.tireUninstallReason = tireUninstallReason;
	}

	public TireReplacementCause getTireReplacementCause() {
		return tireReplacementCause;
	}

	public void setTireReplacementCause(TireReplacementCause tireReplacementCause) {
		this.tireReplacementCause = tireReplacementCause;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<ObservationPhotoDto> getObservationPhotoDtoList() {
		return observationPhotoDtoList;
	}

	public void setObservationPhotoDtoList(List<ObservationPhotoDto> observationPhotoDtoList) {
		this.observationPhotoDtoList = observationPhotoDtoList;
	}
}
