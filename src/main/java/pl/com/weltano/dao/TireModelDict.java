/*
 * Holds one row of the TIRE_MODEL_DICT table as a mutable object with nullable boxed fields, where
 * null stands for SQL NULL. TireModelDictDao builds it through the six-argument constructor when
 * reading rows and through the setters when refilling one. It reads the object back through the
 * getters when binding an insert or update.
 */
package pl.com.weltano.dao;

/**
 * Entity mapped to table "TIRE_MODEL_DICT".
 */
public class TireModelDict {

    /**
     * Local row key; stays null until the DAO inserts the object and copies the assigned row id
     * back.
     */
    private Long id;
    private Long serverId;
    private Long tireBrandId;
    private String treadPattern;
    private String tireType;
    private String axlePosition;

    public TireModelDict() {
    }

    public TireModelDict(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, which the DAO's readEntity relies on when
     * passing cursor values positionally.
     */
    public TireModelDict(Long id, Long serverId, Long tireBrandId, String treadPattern, String tireType, String axlePosition) {
        this.id = id;
        this.serverId = serverId;
        this.tireBrandId = tireBrandId;
        this.treadPattern = treadPattern;
        this.tireType = tireType;
        this.axlePosition = axlePosition;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getTireBrandId() {
        return tireBrandId;
    }

    public void setTireBrandId(Long tireBrandId) {
        this.tireBrandId = tireBrandId;
    }

    public String getTreadPattern() {
        return treadPattern;
    }

    public void setTreadPattern(String treadPattern) {
        this.treadPattern = treadPattern;
    }

    public String getTireType() {
        return tireType;
    }

    public void setTireType(String tireType) {
        this.tireType = tireType;
    }

    public String getAxlePosition() {
        return axlePosition;
    }

    public void setAxlePosition(String axlePosition) {
        this.axlePosition = axlePosition;
    }

}
