/*
 * Action of type TO_REMOULD for one tire held in tireDto, built like the other single-tire
 * actions.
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
public class ToRemouldActionDto extends ActionDto {

	/**
	 * Null after the no-argument constructor until a setter or Jackson fills it.
	 */
	private TireDto tireDto;
    
    public ToRemouldActionDto() {
    	super(TireActionType.TO_REMOULD);
	}
    
    /**
     * Leaves the vehicle id null; set it through the inherited setter if the action needs one.
     */
    public ToRemouldActionDto(TireDto tireDto) {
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
