/*
 * Abstract base for tire action messages sent as JSON. Each subclass constructor fixes the action
 * type, and Jackson picks the subclass when reading from a "class" property that names it. Shared
 * fields record who created the action, when, at what mileage, on which vehicle, and a uid.
 */
package com.weltano.dto.action;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.weltano.enumeration.TireActionType;
import com.voodoodyne.jackson.jsog.JSOGGenerator;

import java.io.Serializable;
import java.util.Date;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "class")
@JsonSubTypes({
    // Every concrete action must be listed here, or Jackson cannot map its "class" name back to a
    // type when reading an ActionDto.
    @JsonSubTypes.Type(RotateActionDto.class),
    @JsonSubTypes.Type(UninstallActionDto.class),
    @JsonSubTypes.Type(InstallActionDto.class),
    @JsonSubTypes.Type(RotateOneTireActionDto.class),
    @JsonSubTypes.Type(ToRegrooveActionDto.class),
    @JsonSubTypes.Type(ToRemouldActionDto.class),
    @JsonSubTypes.Type(DisposeActionDto.class),
    @JsonSubTypes.Type(RegrooveActionDto.class)
    })
@JsonIdentityInfo(generator = JSOGGenerator.class)
public abstract class ActionDto implements Serializable {

	private String createUser;
	private String description;
	private Integer mileage;
	private String uid;
	
	// Each subclass constructor sets this, but the public setter lets an incoming JSON value
	// replace it.
	private TireActionType tireActionType;
	// Stamped with the construction time. When JSON carries actionDate, the setter replaces it;
	// otherwise the moment of deserialization stays.
	private Date actionDate;
    
    private Long vehicleId;

    public ActionDto(TireActionType tireActionType) {        
    	this.tireActionType = tireActionType;
    	this.actionDate = new Date();
    }
    
    // Runs the one-argument constructor first, so the date is stamped before the vehicle id is
    // set.
    public ActionDto(TireActionType tireActionType, Long vehicleId) {
    	this(tireActionType);    	        
        this.vehicleId = vehicleId;
    }

    public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

	public TireActionType getTireActionType() {
		return tireActionType;
	}

	public Integer getMileage() {
		return mileage;
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public void setTireActionType(TireActionType tireActionType) {
		this.tireActionType = tireActionType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getActionDate() {
		return actionDate;
	}

	public void setActionDate(Date actionDate) {
		this.actionDate = actionDate;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
