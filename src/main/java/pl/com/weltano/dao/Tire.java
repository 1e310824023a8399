package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "TIRE".
 */
public class Tire {

    private Long id;
    private Long serverId;
    private String serialNumber;
    private String productionDate;
    private String gasType;
    private Long tireDetailsDictionaryId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TireDao myDao;

    private List<Measurement> measurementList;
    private List<Observation> observationList;

    public Tire() {
    }

    public Tire(Long id) {
        this.id = id;
    }

    public Tire(Long id, Long serverId, String serialNumber, String productionDate, String gasType, Long tireDetailsDictionaryId) {
        this.id = id;
        this.serverId = serverId;
        this.serialNumber = serialNumber;
        this.productionDate = productionDate;
        this.gasType = gasType;
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTireDao() : null;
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

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public String getGasType() {
        return gasType;
    }

    public void setGasType(String gasType) {
        this.gasType = gasType;
    }

    public Long getTireDetailsDictionaryId() {
        return tireDetailsDictionaryId;
    }

    public void setTireDetailsDictionaryId(Long tireDetailsDictionaryId) {
        this.tireDetailsDictionaryId = tireDetailsDictionaryId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Measurement> getMeasurementList() {
        if (measurementList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MeasurementDao targetDao = daoSession.getMeasurementDao();
            List<Measurement> measurementListNew = targetDao._queryTire_MeasurementList(id);
            synchronized (this) {
                if(measurementList == null) {
                    measurementList = measurementListNew;
                }
            }
        }
        return measurementList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMeasurementList() {
        measurementList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Observation> getObservationList() {
        if (observationList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ObservationDao targetDao = daoSession.getObservationDao();
            List<Observation> observationListNew = targetDao._queryTire_ObservationList(id);
            synchronized (this) {
                if(observationList == null) {
                    observationList = observationListNew;
                }
            }
        }
        return observationList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetObservationList() {
        observationList = null;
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
