package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "AXLE".
 */
public class Axle {

    private Long id;
    private Long serverId;
    private Integer positionY;
    private String axleType;
    private String axlePositionType;
    private Double properPressure;
    private Long vehicleId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient AxleDao myDao;

    private List<Wheel> wheelList;

    public Axle() {
    }

    public Axle(Long id) {
        this.id = id;
    }

    public Axle(Long id, Long serverId, Integer positionY, String axleType, String axlePositionType, Double properPressure, Long vehicleId) {
        this.id = id;
        this.serverId = serverId;
        this.positionY = positionY;
        this.axleType = axleType;
        this.axlePositionType = axlePositionType;
        this.properPressure = properPressure;
        this.vehicleId = vehicleId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getAxleDao() : null;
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

    public Integer getPositionY() {
        return positionY;
    }

    public void setPositionY(Integer positionY) {
        this.positionY = positionY;
    }

    public String getAxleType() {
        return axleType;
    }

    public void setAxleType(String axleType) {
        this.axleType = axleType;
    }

    public String getAxlePositionType() {
        return axlePositionType;
    }

    public void setAxlePositionType(String axlePositionType) {
        this.axlePositionType = axlePositionType;
    }

    public Double getProperPressure() {
        return properPressure;
    }

    public void setProperPressure(Double properPressure) {
        this.properPressure = properPressure;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Wheel> getWheelList() {
        if (wheelList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WheelDao targetDao = daoSession.getWheelDao();
            List<Wheel> wheelListNew = targetDao._queryAxle_WheelList(id);
            synchronized (this) {
                if(wheelList == null) {
                    wheelList = wheelListNew;
                }
            }
        }
        return wheelList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWheelList() {
        wheelList = null;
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

}
