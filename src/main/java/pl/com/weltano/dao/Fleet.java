/*
 * Holds one row of the FLEET table and lazily resolves its links to a FleetPolicy and a Company
 * through the DaoSession it is attached to. The session arrives through __setDaoSession. Until
 * then, a relation getter that needs a load throws DaoException, and so do delete, update and
 * refresh. Each relation caches the loaded object together with the key it was loaded for, so a
 * getter reloads only after the foreign-key field changes. Each setter changes the object, the id
 * and the cached key together.
 */
package pl.com.weltano.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "FLEET".
 */
public class Fleet {

    private Long id;
    private Long serverId;
    private String name;
    private Long companyId;
    private Long fleetPolicyId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FleetDao myDao;

    /**
     * Cached result of getFleetPolicy; fleetPolicy__resolvedKey records the fleetPolicyId it was
     * loaded for, and null means nothing is resolved yet.
     */
    private FleetPolicy fleetPolicy;
    private Long fleetPolicy__resolvedKey;

    private Company company;
    private Long company__resolvedKey;


    public Fleet() {
    }

    public Fleet(Long id) {
        this.id = id;
    }

    public Fleet(Long id, Long serverId, String name, Long companyId, Long fleetPolicyId) {
        this.id = id;
        this.serverId = serverId;
        this.name = name;
        this.companyId = companyId;
        this.fleetPolicyId = fleetPolicyId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, leaving the entity detached.
        myDao = daoSession != null ? daoSession.getFleetDao() : null;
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

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getFleetPolicyId() {
        return fleetPolicyId;
    }

    public void setFleetPolicyId(Long fleetPolicyId) {
        this.fleetPolicyId = fleetPolicyId;
    }

    /** To-one relationship, resolved on first access. */
    public FleetPolicy getFleetPolicy() {
        Long __key = this.fleetPolicyId;
        // Reloads when nothing is cached or fleetPolicyId changed. For example, after
        // setFleetPolicyId(7) while key 5 is cached, the next call loads row 7. A null
        // fleetPolicyId leaves the cached key null, so every call repeats the lookup.
        if (fleetPolicy__resolvedKey == null || !fleetPolicy__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FleetPolicyDao targetDao = daoSession.getFleetPolicyDao();
            FleetPolicy fleetPolicyNew = targetDao.load(__key);
            // The load runs unlocked; only the two assignments are synchronized, so the object and
            // its key always change as a pair.
            synchronized (this) {
                fleetPolicy = fleetPolicyNew;
            	fleetPolicy__resolvedKey = __key;
            }
        }
        return fleetPolicy;
    }

    public void setFleetPolicy(FleetPolicy fleetPolicy) {
        synchronized (this) {
            this.fleetPolicy = fleetPolicy;
            // Setting null clears fleetPolicyId too, and a FleetPolicy not yet inserted has a null
            // id, so either way the link is gone once the entity is updated.
            fleetPolicyId = fleetPolicy == null ? null : fleetPolicy.getId();
            fleetPolicy__resolvedKey = fleetPolicyId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Company getCompany() {
        Long __key = this.companyId;
        if (company__resolvedKey == null || !company__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompanyDao targetDao = daoSession.getCompanyDao();
            Company companyNew = targetDao.load(__key);
            synchronized (this) {
                company = companyNew;
            	company__resolvedKey = __key;
            }
        }
        return company;
    }

    public void setCompany(Company company) {
        synchronized (this) {
            this.company = company;
            // companyId follows company.getId(), and the cached key is set to match, so the next
            // getCompany returns this object without a load.
            companyId = company == null ? null : company.getId();
            company__resolvedKey = companyId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an instance built with a constructor and never
        // attached fails here.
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
