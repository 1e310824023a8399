/*
 * Holds one row of the WHEEL table as an object. Once the DAO layer has attached a session, it can
 * load its linked Tire lazily and delete, update or refresh itself through its own DAO. The
 * session set by __setDaoSession is state that getTire, delete, update and refresh all depend on.
 * A Wheel built with a constructor has no session, so those calls throw DaoException until a DAO
 * attaches it. The tire field is a cache, and tire__resolvedKey records which tireId it belongs
 * to.
 */
package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "WHEEL".
 */
public class Wheel {

    private Long id;
    private Long serverId;
    private Integer positionX;
    private String tireSite;
    private Long tireId;
    private Long axleId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WheelDao myDao;

    private Tire tire;
    /**
     * Records the tireId the cached tire was loaded for. getTire reloads whenever this differs
     * from the current tireId, so a later setTireId makes the next getTire fetch the new tire.
     */
    private Long tire__resolvedKey;


    public Wheel() {
    }

    public Wheel(Long id) {
        this.id = id;
    }

    public Wheel(Long id, Long serverId, Integer positionX, String tireSite, Long tireId, Long axleId) {
        this.id = id;
        this.serverId = serverId;
        this.positionX = positionX;
        this.tireSite = tireSite;
        this.tireId = tireId;
        this.axleId = axleId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw instead of
        // acting through an old DAO.
        myDao = daoSession != null ? daoSession.getWheelDao() : null;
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

    public Integer getPositionX() {
        return positionX;
    }

    public void setPositionX(Integer positionX) {
        this.positionX = positionX;
    }

    public String getTireSite() {
        return tireSite;
    }

    public void setTireSite(String tireSite) {
        this.tireSite = tireSite;
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    public Long getAxleId() {
        return axleId;
    }

    public void setAxleId(Long axleId) {
        this.axleId = axleId;
    }

    /** To-one relationship, resolved on first access. */
    public Tire getTire() {
        Long __key = this.tireId;
        // Loads again when nothing has been resolved yet or tireId has changed. For example, after
        // setTireId(7) with a cached key of 5, the next call loads tire 7. A null tireId never
        // counts as resolved, so each call goes back to the DAO.
        if (tire__resolvedKey == null || !tire__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TireDao targetDao = daoSession.getTireDao();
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
            // Keeps tireId and the cache key in step with the assigned object, so getTire returns
            // it without a reload. Passing null clears both the object and tireId.
            tireId = tire == null ? null : tire.getId();
            tire__resolvedKey = tireId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        return "Wheel{" +
                "id=" + id +
                '}';
    }
}
