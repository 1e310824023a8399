/*
 * Holds one SPARE_TIRE row, with its pressure, a position string, the owning vehicle id and a tire
 * id, and resolves the tire as a to-one relation loaded on first access. The DAO calls
 * __setDaoSession when it attaches the entity; from then on getTire loads through the session's
 * TireDao, and delete, update and refresh forward to SpareTireDao. On a detached instance, each of
 * these throws DaoException, except getTire when the cached tire already matches tireId.
 */
package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "SPARE_TIRE".
 */
public class SpareTire {

    private Long id;
    private Long serverId;
    private Double properPressure;
    private String spareTirePosition;
    private Long vehicleId;
    private Long tireId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SpareTireDao myDao;

    /**
     * Cached tire; valid only while tire__resolvedKey equals tireId.
     */
    private Tire tire;
    /**
     * The tireId the cached tire was loaded for; null both before the first resolve and after a
     * resolve with a null tireId.
     */
    private Long tire__resolvedKey;


    public SpareTire() {
    }

    public SpareTire(Long id) {
        this.id = id;
    }

    public SpareTire(Long id, Long serverId, Double properPressure, String spareTirePosition, Long vehicleId, Long tireId) {
        this.id = id;
        this.serverId = serverId;
        this.properPressure = properPressure;
        this.spareTirePosition = spareTirePosition;
        this.vehicleId = vehicleId;
        this.tireId = tireId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, so delete, update and refresh throw afterwards.
        myDao = daoSession != null ? daoSession.getSpareTireDao() : null;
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

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure(Double properPressure) {
        this.properPressure = properPressure;
    }

    public String getSpareTirePosition() {
        return spareTirePosition;
    }

    public void setSpareTirePosition(String spareTirePosition) {
        this.spareTirePosition = spareTirePosition;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getTireId() {
        return tireId;
    }

    /**
     * Changing the id leaves the cached tire in place; the next getTire sees that it differs from
     * tire__resolvedKey and reloads.
     */
    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    /** To-one relationship, resolved on first access. */
    public Tire getTire() {
        Long __key = this.tireId;
        // Reloads when nothing has been resolved or the id has changed. Example: a tire cached for
        // id 5, then setTireId(7): 5 does not equal 7, so this call loads tire 7. While tireId is
        // null, the resolved key also stays null, so every call takes this branch and needs a
        // session.
        if (tire__resolvedKey == null || !tire__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TireDao targetDao = daoSession.getTireDao();
            // The load runs outside the lock; only the result and its key are stored under it,
            // together, the same way setTire stores them.
            Tire tireNew = targetDao.load(__key);
            synchronized (this) {
                tire = tireNew;
            	tire__resolvedKey = __key;
            }
        }
        return tire;
    }

    public void setTire(Tire tire) {
        synchronized (this) {
            this.tire = tire;
            // Deriving the key from the tire and marking it resolved lets getTire return this
            // object without a load. A tire whose id is still null leaves both keys null, so the
            // next getTire loads again instead.
            tireId = tire == null ? null : tire.getId();
            tire__resolvedKey = tireId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance that the DAO never inserted or
        // loaded throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same attachment rule as delete: update needs myDao from the session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // refresh needs the attached DAO too; it reloads this instance's fields from its row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}
