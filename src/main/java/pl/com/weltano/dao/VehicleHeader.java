package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity mapped to table "VEHICLE_HEADER".
 */
public class VehicleHeader {

    private Long id;
    private long serverId;
    /** Not-null value. */
    private String registerNumber;
    /** Not-null value. */
    private String vehicleType;
    private String vin;
    private Long fleetId;
    private Integer latestMileage;
    private Integer version;
    private Boolean archived;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VehicleHeaderDao myDao;

    private List<VehicleHeaderTire> vehicleHeaderTireList;

    public VehicleHeader() {
    }

    public VehicleHeader(Long id) {
        this.id = id;
    }

    public VehicleHeader(Long id, long serverId, String registerNumber, String vehicleType, String vin, Long fleetId, Integer latestMileage, Integer version, Boolean archived) {
        this.id = id;
        this.serverId = serverId;
        this.registerNumber = registerNumber;
        this.vehicleType = vehicleType;
        this.vin = vin;
        this.fleetId = fleetId;
        this.latestMileage = latestMileage;
        this.version = version;
        this.archived = archived;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVehicleHeaderDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /** Not-null value. */
    public String getRegisterNumber() {
        return registerNumber;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setRegisterNumber(String registerNumber) {
        this.registerNumber = registerNumber;
    }

    /** Not-null value. */
    public String getVehicleType() {
        return vehicleType;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Long getFleetId() {
        return fleetId;
    }

    public void setFleetId(Long fleetId) {
        this.fleetId = fleetId;
    }

    public Integer getLatestMileage() {
        return latestMileage;
    }

    public void setLatestMileage(Integer latestMileage) {
        this.latestMileage = latestMileage;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Boolean getArchived() {
        return archived;
    }

    public void setArchived(Boolean archived) {
        this.archived = archived;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VehicleHeaderTire> getVehicleHeaderTireList() {
        if (vehicleHeaderTireList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VehicleHeaderTireDao targetDao = daoSession.getVehicleHeaderTireDao();
            List<VehicleHeaderTire> vehicleHeaderTireListNew = targetDao._queryVehicleHeader_VehicleHeaderTireList(id);
            synchronized (this) {
                if(vehicleHeaderTireList == null) {
                    vehicleHeaderTireList = vehicleHeaderTireListNew;
                }
            }
        }
        return vehicleHeaderTireList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVehicleHeaderTireList() {
        vehicleHeaderTireList = null;
    }

    /** The tires of the to-many list that sit in a spare position. */
    public List<VehicleHeaderTire> getVehicleHeaderTireSpareTires() {
        List<VehicleHeaderTire> spareTires = new ArrayList<VehicleHeaderTire>();
        for (VehicleHeaderTire vehicleHeaderTire : getVehicleHeaderTireList()) {
            if (vehicleHeaderTire.getSpareTirePosition() != null) {
                spareTires.add(vehicleHeaderTire);
            }
        }
        return spareTires;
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
