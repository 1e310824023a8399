/*
 * Action of type TO_REGROOVE for one tire held in tireDto; it differs from RegrooveActionDto only
 * in the fixed type.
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
public class ToRegrooveActionDto extends ActionDto {

	private TireDto tireDto;
    
    public ToRegrooveActionDto() {
    	super(TireActionType.TO_REGROOVE);
	}
    
    /**
     * Chains to the no-argument constructor so the type and current date are set before the tire
     * is stored.
     */
    public ToRegrooveActionDto(TireDto tireDto) {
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
