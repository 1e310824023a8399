package com.weltano.dto;


public class UserDto {

    private String login;
    private String firstName;
    private String lastName;
    private String tenantId;
    private boolean gpsIntegration;

    public UserDto() {
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public boolean isGpsIntegration() {
        return gpsIntegration;
    }

    public void setGpsIntegration(boolean gpsIntegration) {
        this.gpsIntegration = gpsIntegration;
    }
}
