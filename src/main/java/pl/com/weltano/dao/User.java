/*
 * Plain value holder for one user row: a local key, five String fields including login, password
 * and pin, and a nullable flag. It has no DAO session, so saving and loading go through a DAO.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "USER".
 */
public class User {

    private Long id;
    private String displayName;
    private String login;
    private String password;
    private String pin;
    private String tenantId;
    /**
     * Boolean rather than boolean, so null stands for an unset flag; callers must check it before
     * unboxing to avoid a NullPointerException.
     */
    private Boolean gpsIntegration;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    /**
     * Assigns all seven fields in parameter order without checks; five of them are Strings, so
     * swapped arguments compile silently.
     */
    public User(Long id, String displayName, String login, String password, String pin, String tenantId, Boolean gpsIntegration) {
        this.id = id;
        this.displayName = displayName;
        this.login = login;
        this.password = password;
        this.pin = pin;
        this.tenantId = tenantId;
        this.gpsIntegration = gpsIntegration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Boolean getGpsIntegration() {
        return gpsIntegration;
    }

    public void setGpsIntegration(Boolean gpsIntegration) {
        this.gpsIntegration = gpsIntegration;
    }

}
