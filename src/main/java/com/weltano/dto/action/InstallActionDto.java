/*
 * Installation action that pairs a tire with a vehicle id and a TireLocalization. The position
 * getters flatten that localization, so serialized output also carries positionX, positionY and
 * spareTirePosition at the top level.
 */
package com.weltano.dto.action;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltano.TireLocalization;
import com.weltano.dto.TireDto;
import com.weltano.enumeration.SpareTirePosition;
import com.weltano.enumeration.TireActionType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "class")
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class InstallActionDto extends ActionDto {

	private TireDto tireToInstall;
    
    private TireLocalization tireLocalization;
	
    public InstallActionDto() {
    	super(TireActionType.INSTALL);
    }
    
    /**
     * The long argument is boxed into the base Long vehicleId, so this path can never leave it
     * null, unlike the no-argument constructor.
     */
    public InstallActionDto(long vehicleId) {    	
		super(TireActionType.INSTALL, vehicleId);            
    }
    
    /**
     * Goes through the vehicle-id constructor so the type, date and vehicle are set before the
     * tire and its placement.
     */
    public InstallActionDto(TireDto tireToInstall, long vehicleId,
    		TireLocalization tireLocalization) {
    	this(vehicleId);    	
        this.tireToInstall = tireToInstall;
        this.tireLocalization = tireLocalization;
    }

	public TireDto getTireToInstall() {
		return tireToInstall;
	}
	
	/**
	 * These three getters read through tireLocalization and return null while it is
	 * unset, including when Jackson serializes this object.
	 */
	public Integer getPositionX() {
		return tireLocalization == null ? null : tireLocalization.getPositionX();
	}
	
	public Integer getPositionY() {
		return tireLocalization == null ? null : tireLocalization.getPositionY();
	}
	
	public SpareTirePosition getSpareTirePosition() {
		return tireLocalization == null ? null : tireLocalization.getSpareTirePosition();
	}

	/**
	 * Returns the same object held here, so changes made through it show up in the three position
	 * getters.
	 */
	public TireLocalization getTireLocalization() {
		return tireLocalization;
	}

	public void setTireLocalization(TireLocalization tireLocalization) {
		this.tireLocalization = tireLocalization;
	}

	public void setTireToInstall(TireDto tireToInstall) {
		this.tireToInstall = tireToInstall;
	}
}
