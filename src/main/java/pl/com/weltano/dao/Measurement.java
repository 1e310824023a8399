/*
 * Holds one measurement row with its foreign-key ids. Once attached to a session, it loads its
 * linked MeasurementCorrection lazily and forwards delete, update and refresh to MeasurementDao.
 * __setDaoSession must run first, which MeasurementDao.attachEntity does; until then those three
 * methods throw DaoException. The correction is cached together with the correctionId it was
 * loaded for, so changing correctionId makes the next get reload it.
 */
package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "MEASUREMENT".
 */
public class Measurement {

    private Long id;
    private Long serverId;
    private Double value;
    private Integer position;
    private Long tireId;
    private Long inspectionId;
    private Long correctionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MeasurementDao myDao;

    /**
     * Cached target of correctionId, valid only while measurementCorrection__resolvedKey equals
     * correctionId.
     */
    private MeasurementCorrection measurementCorrection;
    /**
     * The correctionId value the cache was filled for; null means nothing is resolved.
     */
    private Long measurementCorrection__resolvedKey;


    public Measurement() {
    }

    public Measurement(Long id) {
        this.id = id;
    }

    public Measurement(Long id, Long serverId, Double value, Integer position, Long tireId, Long inspectionId, Long correctionId) {
        this.id = id;
        this.serverId = serverId;
        this.value = value;
        this.position = position;
        this.tireId = tireId;
        this.inspectionId = inspectionId;
        this.correctionId = correctionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which leaves delete, update and refresh unusable.
        myDao = daoSession != null ? daoSession.getMeasurementDao() : null;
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

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Long getTireId() {
        return tireId;
    }

    public void setTireId(Long tireId) {
        this.tireId = tireId;
    }

    public Long getInspectionId() {
        return inspectionId;
    }

    public void setInspectionId(Long inspectionId) {
        this.inspectionId = inspectionId;
    }

    public Long getCorrectionId() {
        return correctionId;
    }

    public void setCorrectionId(Long correctionId) {
        this.correctionId = correctionId;
    }

    /** To-one relationship, resolved on first access. */
    public MeasurementCorrection getMeasurementCorrection() {
        Long __key = this.correctionId;
        // Reloads when nothing is resolved yet or correctionId has changed: with 7 cached, setting
        // correctionId to 9 makes this true and loads row 9. A null correctionId never counts as
        // resolved, so every call repeats the lookup.
        if (measurementCorrection__resolvedKey == null || !measurementCorrection__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                // Only thrown when a reload is needed; an already cached correction is returned
                // even without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            MeasurementCorrectionDao targetDao = daoSession.getMeasurementCorrectionDao();
            // Loaded outside the lock; the synchronized block only makes the object and its key
            // change together.
            MeasurementCorrection measurementCorrectionNew = targetDao.load(__key);
            synchronized (this) {
                measurementCorrection = measurementCorrectionNew;
            	measurementCorrection__resolvedKey = __key;
            }
        }
        return measurementCorrection;
    }

    public void setMeasurementCorrection(MeasurementCorrection measurementCorrection) {
        synchronized (this) {
            this.measurementCorrection = measurementCorrection;
            // Keeps correctionId and the cache in step so the getter does not reload. If the
            // correction's id is still null, correctionId becomes null and the next get replaces
            // the cached object with a fresh lookup.
            correctionId = measurementCorrection == null ? null : measurementCorrection.getId();
            measurementCorrection__resolvedKey = correctionId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao stays null until __setDaoSession receives a non-null session.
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
