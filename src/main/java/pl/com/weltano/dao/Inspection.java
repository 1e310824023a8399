/*
 * Holds one row of the INSPECTION table and lazily resolves its links to a Vehicle and a Client
 * through the DaoSession it is attached to. vehicleId and clientId are the foreign keys.
 * getVehicle and getClient load the referenced rows on demand and cache each with the key it was
 * loaded for. setVehicle and setClient write the object and its id together. Attachment happens
 * through __setDaoSession. Until then, a relation getter that needs a load throws DaoException,
 * and so do delete, update and refresh.
 */
package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "INSPECTION".
 */
public class Inspection {

    private Long id;
    private Long serverId;
    /**
     * java.util.Date is mutable, and the getter returns this same instance, so changing the
     * returned object changes this entity's date as well.
     */
    private java.util.Date inspectionDate;
    private String mileage;
    /**
     * Boolean rather than boolean, so null can stand for a NULL column, separate from false; the
     * same holds for isSent.
     */
    private Boolean isFinished;
    private Boolean isSent;
    private String sendEmailStatus;
    private String publicId;
    private String createUser;
    private String combinationIdentifier;
    private Integer combinationOrder;
    private String driverExternalId;
    private String driverFirstName;
    private String driverLastName;
    private Long vehicleId;
    private Long clientId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient InspectionDao myDao;

    /**
     * Cached result of getVehicle; vehicle__resolvedKey holds the vehicleId it was loaded for, and
     * null means nothing is resolved yet.
     */
    private Vehicle vehicle;
    private Long vehicle__resolvedKey;

    private Client client;
    private Long client__resolvedKey;


    public Inspection() {
    }

    public Inspection(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field at once but leaves the relation caches empty, so the first
     * getVehicle or getClient call loads through the session.
     */
    public Inspection(Long id, Long serverId, java.util.Date inspectionDate, String mileage, Boolean isFinished, Boolean isSent, String sendEmailStatus, String publicId, String createUser, String combinationIdentifier, Integer combinationOrder, String driverExternalId, String driverFirstName, String driverLastName, Long vehicleId, Long clientId) {
        this.id = id;
        this.serverId = serverId;
        this.inspectionDate = inspectionDate;
        this.mileage = mileage;
        this.isFinished = isFinished;
        this.isSent = isSent;
        this.sendEmailStatus = sendEmailStatus;
        this.publicId = publicId;
        this.createUser = createUser;
        this.combinationIdentifier = combinationIdentifier;
        this.combinationOrder = combinationOrder;
        this.driverExternalId = driverExternalId;
        this.driverFirstName = driverFirstName;
        this.driverLastName = driverLastName;
        this.vehicleId = vehicleId;
        this.clientId = clientId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao comes from the same session, so delete, update and refresh act through its
        // InspectionDao. Passing null detaches both.
        myDao = daoSession != null ? daoSession.getInspectionDao() : null;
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

    public java.util.Date getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(java.util.Date inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public Boolean getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(Boolean isFinished) {
        this.isFinished = isFinished;
    }

    public Boolean getIsSent() {
        return isSent;
    }

    public void setIsSent(Boolean isSent) {
        this.isSent = isSent;
    }

    public String getSendEmailStatus() {
        return sendEmailStatus;
    }

    public void setSendEmailStatus(String sendEmailStatus) {
        this.sendEmailStatus = sendEmailStatus;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCombinationIdentifier() {
        return combinationIdentifier;
    }

    public void setCombinationIdentifier(String combinationIdentifier) {
        this.combinationIdentifier = combinationIdentifier;
    }

    public Integer getCombinationOrder() {
        return combinationOrder;
    }

    public void setCombinationOrder(Integer combinationOrder) {
        this.combinationOrder = combinationOrder;
    }

    public String getDriverExternalId() {
        return driverExternalId;
    }

    public void setDriverExternalId(String driverExternalId) {
        this.driverExternalId = driverExternalId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /** To-one relationship, resolved on first access. */
    public Vehicle getVehicle() {
        Long __key = this.vehicleId;
        // Loads again when nothing is cached or vehicleId differs from the cached key. For
        // example, after setVehicleId(12) replaces 9, the next call fetches row 12. A null
        // vehicleId leaves the cached key null, so each call repeats the lookup.
        if (vehicle__resolvedKey == null || !vehicle__resolvedKey.equals(__key)) {
            // Reached only when a load is needed, so a relation already resolved for the current
            // key is still returned after the entity is detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VehicleDao targetDao = daoSession.getVehicleDao();
            Vehicle vehicleNew = targetDao.load(__key);
            // Only the two assignments are locked, so object and key always change as a pair. The
            // load itself runs unlocked, and two threads may both perform it.
            synchronized (this) {
                vehicle = vehicleNew;
            	vehicle__resolvedKey = __key;
            }
        }
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        synchronized (this) {
            this.vehicle = vehicle;
            // setVehicle(null) clears vehicleId as well. A Vehicle not yet inserted has a null id,
            // so passing one also leaves vehicleId null.
            vehicleId = vehicle == null ? null : vehicle.getId();
            vehicle__resolvedKey = vehicleId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Client getClient() {
        Long __key = this.clientId;
        // Same rule as getVehicle, keyed on clientId and loaded through the session's ClientDao.
        if (client__resolvedKey == null || !client__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ClientDao targetDao = daoSession.getClientDao();
            Client clientNew = targetDao.load(__key);
            synchronized (this) {
                client = clientNew;
            	client__resolvedKey = __key;
            }
        }
        return client;
    }

    public void setClient(Client client) {
        synchronized (this) {
            this.client = client;
            // Keeps clientId and the cached key equal, so the next getClient returns this object
            // without touching the database.
            clientId = client == null ? null : client.getId();
            client__resolvedKey = clientId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws DaoException when __setDaoSession was never called or was called with null; the
        // same check guards update and refresh.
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
