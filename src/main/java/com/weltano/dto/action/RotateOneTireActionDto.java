/*
 * Action of type ROTATE_ONE_TIRE for a single tire in tireDto, as opposed to the two-tire ROTATE
 * action.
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
public class RotateOneTireActionDto extends ActionDto {

	private TireDto tireDto;
    
    /**
     * Used by Jackson when reading. The type and date come from the base constructor, while
     * tireDto and vehicleId stay null.
     */
    public RotateOneTireActionDto() {
    	super(TireActionType.ROTATE_ONE_TIRE);
	}
    
    public RotateOneTireActionDto(TireDto tireDto) {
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
