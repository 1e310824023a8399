package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "VEHICLE".
 */
public class Vehicle {

    private Long id;
    private Long serverId;
    private String registerNumber;
    private String vin;
    private String vehicleType;
    private Integer version;
    private Long fleetId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VehicleDao myDao;

    private Fleet fleet;
    private Long fleet__resolvedKey;

    private List<Axle> axleList;
    private List<SpareTire> spareTireList;

    public Vehicle() {
    }

    public Vehicle(Long id) {
        this.id = id;
    }

    public Vehicle(Long id, Long serverId, String registerNumber, String vin, String vehicleType, Integer version, Long fleetId) {
        this.id = id;
        this.serverId = serverId;
        this.registerNumber = registerNumber;
        this.vin = vin;
        this.vehicleType = vehicleType;
        this.version = version;
        this.fleetId = fleetId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVehicleDao() : null;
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

    public String getRegisterNumber() {
        return registerNumber;
    }

    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Long getFleetId() {
        return fleetId;
    }

    public void setFleetId(Long fleetId) {
        this.fleetId = fleetId;
    }

    /** To-one relationship, resolved on first access. */
    public Fleet getFleet() {
        Long __key = this.fleetId;
        if (fleet__resolvedKey == null || !fleet__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FleetDao targetDao = daoSession.getFleetDao();
            Fleet fleetNew = targetDao.load(__key);
            synchronized (this) {
                fleet = fleetNew;
            	fleet__resolvedKey = __key;
            }
        }
        return fleet;
    }

    public void setFleet(Fleet fleet) {
        synchronized (this) {
            this.fleet = fleet;
            fleetId = fleet == null ? null : fleet.getId();
            fleet__resolvedKey = fleetId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Axle> getAxleList() {
        if (axleList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AxleDao targetDao = daoSession.getAxleDao();
            List<Axle> axleListNew = targetDao._queryVehicle_AxleList(id);
            synchronized (this) {
                if(axleList == null) {
                    axleList = axleListNew;
                }
            }
        }
        return axleList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAxleList() {
        axleList = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SpareTire> getSpareTireList() {
        if (spareTireList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SpareTireDao targetDao = daoSession.getSpareTireDao();
            List<SpareTire> spareTireListNew = targetDao._queryVehicle_SpareTireList(id);
            synchronized (this) {
                if(spareTireList == null) {
                    spareTireList = spareTireListNew;
                }
            }
        }
        return spareTireList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSpareTireList() {
        spareTireList = null;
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
