package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "OBSERVATION".
 */
public class Observation {

    private Long id;
    private Long serverId;
    private String name;
    private String description;
    private Long tireId;
    private Long inspectionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ObservationDao myDao;

    private List<ObservationPhoto> observationPhotoList;

    public Observation() {
    }

    public Observation(Long id) {
        this.id = id;
    }

    public Observation(Long id, Long serverId, String name, String description, Long tireId, Long inspectionId) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.description = description;
        this.tireId = tireId;
        this.inspectionId = inspectionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getObservationDao() : null;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ObservationPhoto> getObservationPhotoList() {
        if (observationPhotoList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ObservationPhotoDao targetDao = daoSession.getObservationPhotoDao();
            List<ObservationPhoto> observationPhotoListNew = targetDao._queryObservation_ObservationPhotoList(id);
            synchronized (this) {
                if(observationPhotoList == null) {
                    observationPhotoList = observationPhotoListNew;
                }
            }
        }
        return observationPhotoList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetObservationPhotoList() {
        observationPhotoList = null;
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
