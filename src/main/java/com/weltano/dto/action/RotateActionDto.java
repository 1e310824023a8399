/*
 * Rotation action involving two tires, tireDtoOne and tireDtoTwo, with the type fixed to ROTATE.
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
public class RotateActionDto extends ActionDto {

	/**
	 * The two slots are separate fields with no ordering rule in this class. Either may be null,
	 * as the no-argument constructor leaves both unset.
	 */
	private TireDto tireDtoOne;
    private TireDto tireDtoTwo;
    
    public RotateActionDto() {
    	super(TireActionType.ROTATE);
    }
    
    /**
     * Does not set vehicleId; it stays null until the inherited setter is called.
     */
    public RotateActionDto(TireDto tireDtoOne,TireDto tireDtoTwo) {
    	this();
        this.tireDtoOne = tireDtoOne;
        this.tireDtoTwo = tireDtoTwo;
    }

	public TireDto getTireDtoOne() {
		return tireDtoOne;
	}

	public void setTireDtoOne(TireDto tireDtoOne) {
		this.tireDtoOne = tireDtoOne;
	}

	public TireDto getTireDtoTwo() {
		return tireDtoTwo;
	}

	public void setTireDtoTwo(TireDto tireDtoTwo) {
		this.tireDtoTwo = tireDtoTwo;
	}
}
