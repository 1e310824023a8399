/*
 * Disposal action for a single tire, held as tireDto, with the action type fixed to DISPOSE.
 */
package com.weltano.dto.action;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltano.dto.TireDto;
import com.weltano.enumeration.TireActionType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "class")
@JsonIdentityInfo(generator = JSOGGenerator.class)
public class DisposeActionDto extends ActionDto {

	private TireDto tireDto;
    
	/**
	 * No-argument form that Jackson needs to build the object before filling its fields; vehicleId
	 * stays null here.
	 */
	public DisposeActionDto() {
		super(TireActionType.DISPOSE);
	}
	
    public DisposeActionDto(TireDto tireDto) {
    	this();
        this.tireDto = tireDto;
    }

	public TireDto getTireDto() {
		return tireDto;
	}
	public void setTireDto(TireDto tireDto) {
		this.tireDto = tireDto;
	}    
}
