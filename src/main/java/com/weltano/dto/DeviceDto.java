package com.weltano.dto;


/**
 * The phone as the server registers it, with the token its push messages go to.
 */
public class DeviceDto {

    private String model;
    private String uuid;
    private String firebaseToken;

    public DeviceDto() {
    }

    public DeviceDto(String model, String uuid, String firebaseToken) {
        this.model = model;
        this.uuid = uuid;
        this.firebaseToken = firebaseToken;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }
}
