/*
 * Plain value holder for one brand dictionary row with a local key, a separate server-side id and
 * a name, all nullable. It keeps no DAO session, so loading and saving go through its DAO.
 */
package pl.com.weltano.dao;



/**
 * Entity mapped to table "TIRE_BRAND_DICT".
 */
public class TireBrandDict {

    /**
     * Null until the row is inserted, when TireBrandDictDao writes the new row id back here.
     */
    private Long id;
    private Long serverId;
    private String name;

    public TireBrandDict() {
    }

    public TireBrandDict(Long id) {
        this.id = id;
    }

    public TireBrandDict(Long id, Long serverId, String name) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
