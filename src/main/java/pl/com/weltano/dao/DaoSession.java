/*
 * Builds one session's set of greenDAO data access objects over a single SQLiteDatabase, one DAO
 * per entity table. The constructor takes each shared DaoConfig from the map, copies it, gives the
 * copy an identity scope of the requested type, builds the DAO on that copy with this session, and
 * registers the DAO with the base session under its entity class. The copied configs are kept as
 * fields so clear() can empty every identity cache in one call. The getters hand out the same DAO
 * instances for the life of the session, and DAOs such as FleetDao use them to reach one another's
 * columns and rows.
 */
package pl.com.weltano.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs passed to the constructor; each one holds the identity
     * scope its DAO caches entities in, and clear() reaches those caches only through these
     * fields.
     */
    private final DaoConfig tireDetailsDictDaoConfig;
    private final DaoConfig tireModelDictDaoConfig;
    private final DaoConfig tireBrandDictDaoConfig;
    private final DaoConfig measurementCorrectionDaoConfig;
    private final DaoConfig measurementDaoConfig;
    private final DaoConfig observationPhotoDaoConfig;
    private final DaoConfig observationDaoConfig;
    private final DaoConfig observationDictDaoConfig;
    private final DaoConfig tireDaoConfig;
    private final DaoConfig spareTireDaoConfig;
    private final DaoConfig wheelDaoConfig;
    private final DaoConfig axleDaoConfig;
    private final DaoConfig tireValidationDaoConfig;
    private final DaoConfig inspectionDaoConfig;
    private final DaoConfig vehicleDaoConfig;
    private final DaoConfig fleetDaoConfig;
    private final DaoConfig fleetPolicyDaoConfig;
    private final DaoConfig companyPolicyDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig clientDaoConfig;
    private final DaoConfig vehicleHeaderTireDaoConfig;
    private final DaoConfig vehicleHeaderDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig photoToSendDaoConfig;

    /**
     * One DAO per entity table, created once in the constructor and returned unchanged by the
     * getters; each is built with this session, so it can look up the other DAOs through it.
     */
    private final TireDetailsDictDao tireDetailsDictDao;
    private final TireModelDictDao tireModelDictDao;
    private final TireBrandDictDao tireBrandDictDao;
    private final MeasurementCorrectionDao measurementCorrectionDao;
    private final MeasurementDao measurementDao;
    private final ObservationPhotoDao observationPhotoDao;
    private final ObservationDao observationDao;
    private final ObservationDictDao observationDictDao;
    private final TireDao tireDao;
    private final SpareTireDao spareTireDao;
    private final WheelDao wheelDao;
    private final AxleDao axleDao;
    private final TireValidationDao tireValidationDao;
    private final InspectionDao inspectionDao;
    private final VehicleDao vehicleDao;
    private final FleetDao fleetDao;
    private final FleetPolicyDao fleetPolicyDao;
    private final CompanyPolicyDao companyPolicyDao;
    private final CompanyDao companyDao;
    private final ClientDao clientDao;
    private final VehicleHeaderTireDao vehicleHeaderTireDao;
    private final VehicleHeaderDao vehicleHeaderDao;
    private final UserDao userDao;
    private final PhotoToSendDao photoToSendDao;

    /**
     * Precondition: daoConfigMap must hold a config for each of the 24 DAO classes used below, or
     * get() returns null and clone() throws NullPointerException before any DAO exists. The type
     * argument decides which kind of identity scope each copied config receives.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database that the registered DAOs run against.
        super(db);

        // Cloning leaves the map's config untouched, so the identity scope set up on the copy
        // belongs to this session alone and two sessions built from the same map do not share
        // cached entities. The scope must be set up here, before the matching DAO is constructed
        // from the config.
        tireDetailsDictDaoConfig = daoConfigMap.get(TireDetailsDictDao.class).clone();
        tireDetailsDictDaoConfig.initIdentityScope(type);

        tireModelDictDaoConfig = daoConfigMap.get(TireModelDictDao.class).clone();
        tireModelDictDaoConfig.initIdentityScope(type);

        tireBrandDictDaoConfig = daoConfigMap.get(TireBrandDictDao.class).clone();
        tireBrandDictDaoConfig.initIdentityScope(type);

        measurementCorrectionDaoConfig = daoConfigMap.get(MeasurementCorrectionDao.class).clone();
        measurementCorrectionDaoConfig.initIdentityScope(type);

        measurementDaoConfig = daoConfigMap.get(MeasurementDao.class).clone();
        measurementDaoConfig.initIdentityScope(type);

        observationPhotoDaoConfig = daoConfigMap.get(ObservationPhotoDao.class).clone();
        observationPhotoDaoConfig.initIdentityScope(type);

        observationDaoConfig = daoConfigMap.get(ObservationDao.class).clone();
        observationDaoConfig.initIdentityScope(type);

        observationDictDaoConfig = daoConfigMap.get(ObservationDictDao.class).clone();
        observationDictDaoConfig.initIdentityScope(type);

        tireDaoConfig = daoConfigMap.get(TireDao.class).clone();
        tireDaoConfig.initIdentityScope(type);

        spareTireDaoConfig = daoConfigMap.get(SpareTireDao.class).clone();
        spareTireDaoConfig.initIdentityScope(type);

        wheelDaoConfig = daoConfigMap.get(WheelDao.class).clone();
        wheelDaoConfig.initIdentityScope(type);

        axleDaoConfig = daoConfigMap.get(AxleDao.class).clone();
        axleDaoConfig.initIdentityScope(type);

        tireValidationDaoConfig = daoConfigMap.get(TireValidationDao.class).clone();
        tireValidationDaoConfig.initIdentityScope(type);

        inspectionDaoConfig = daoConfigMap.get(InspectionDao.class).clone();
        inspectionDaoConfig.initIdentityScope(type);

        vehicleDaoConfig = daoConfigMap.get(VehicleDao.class).clone();
        vehicleDaoConfig.initIdentityScope(type);

        fleetDaoConfig = daoConfigMap.get(FleetDao.class).clone();
        fleetDaoConfig.initIdentityScope(type);

        fleetPolicyDaoConfig = daoConfigMap.get(FleetPolicyDao.class).clone();
        fleetPolicyDaoConfig.initIdentityScope(type);

        companyPolicyDaoConfig = daoConfigMap.get(CompanyPolicyDao.class).clone();
        companyPolicyDaoConfig.initIdentityScope(type);

        companyDaoConfig = daoConfigMap.get(CompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(type);

        clientDaoConfig = daoConfigMap.get(ClientDao.class).clone();
        clientDaoConfig.initIdentityScope(type);

        vehicleHeaderTireDaoConfig = daoConfigMap.get(VehicleHeaderTireDao.class).clone();
        vehicleHeaderTireDaoConfig.initIdentityScope(type);

        vehicleHeaderDaoConfig = daoConfigMap.get(VehicleHeaderDao.class).clone();
        vehicleHeaderDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        photoToSendDaoConfig = daoConfigMap.get(PhotoToSendDao.class).clone();
        photoToSendDaoConfig.initIdentityScope(type);

        // Order matters: every config is already cloned and scoped when its DAO is built from it,
        // and all DAOs exist before any is registered or asked for another DAO's columns.
        tireDetailsDictDao = new TireDetailsDictDao(tireDetailsDictDaoConfig, this);
        tireModelDictDao = new TireModelDictDao(tireModelDictDaoConfig, this);
        tireBrandDictDao = new TireBrandDictDao(tireBrandDictDaoConfig, this);
        measurementCorrectionDao = new MeasurementCorrectionDao(measurementCorrectionDaoConfig, this);
        measurementDao = new MeasurementDao(measurementDaoConfig, this);
        observationPhotoDao = new ObservationPhotoDao(observationPhotoDaoConfig, this);
        observationDao = new ObservationDao(observationDaoConfig, this);
        observationDictDao = new ObservationDictDao(observationDictDaoConfig, this);
        tireDao = new TireDao(tireDaoConfig, this);
        spareTireDao = new SpareTireDao(spareTireDaoConfig, this);
        wheelDao = new WheelDao(wheelDaoConfig, this);
        axleDao = new AxleDao(axleDaoConfig, this);
        tireValidationDao = new TireValidationDao(tireValidationDaoConfig, this);
        inspectionDao = new InspectionDao(inspectionDaoConfig, this);
        vehicleDao = new VehicleDao(vehicleDaoConfig, this);
        fleetDao = new FleetDao(fleetDaoConfig, this);
        fleetPolicyDao = new FleetPolicyDao(fleetPolicyDaoConfig, this);
        companyPolicyDao = new CompanyPolicyDao(companyPolicyDaoConfig, this);
        companyDao = new CompanyDao(companyDaoConfig, this);
        clientDao = new ClientDao(clientDaoConfig, this);
        vehicleHeaderTireDao = new VehicleHeaderTireDao(vehicleHeaderTireDaoConfig, this);
        vehicleHeaderDao = new VehicleHeaderDao(vehicleHeaderDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        photoToSendDao = new PhotoToSendDao(photoToSendDaoConfig, this);

        // registerDao maps each entity class to its DAO in the base session, so session-level
        // calls that take only an entity object, such as insert, update or delete, are routed to
        // the DAO for that object's class.
        registerDao(TireDetailsDict.class, tireDetailsDictDao);
        registerDao(TireModelDict.class, tireModelDictDao);
        registerDao(TireBrandDict.class, tireBrandDictDao);
        registerDao(MeasurementCorrection.class, measurementCorrectionDao);
        registerDao(Measurement.class, measurementDao);
        registerDao(ObservationPhoto.class, observationPhotoDao);
        registerDao(Observation.class, observationDao);
        registerDao(ObservationDict.class, observationDictDao);
        registerDao(Tire.class, tireDao);
        registerDao(SpareTire.class, spareTireDao);
        registerDao(Wheel.class, wheelDao);
        registerDao(Axle.class, axleDao);
        registerDao(TireValidation.class, tireValidationDao);
        registerDao(Inspection.class, inspectionDao);
        registerDao(Vehicle.class, vehicleDao);
        registerDao(Fleet.class, fleetDao);
        registerDao(FleetPolicy.class, fleetPolicyDao);
        registerDao(CompanyPolicy.class, companyPolicyDao);
        registerDao(Company.class, companyDao);
        registerDao(Client.class, clientDao);
        registerDao(VehicleHeaderTire.class, vehicleHeaderTireDao);
        registerDao(VehicleHeader.class, vehicleHeaderDao);
        registerDao(User.class, userDao);
        registerDao(PhotoToSend.class, photoToSendDao);
    }
    
    /**
     * Empties the identity scope of each of the 24 configs, so later loads build entities from
     * database rows instead of returning cached instances; rows in the database and the DAO
     * objects stay as they are. Useful after data was changed outside these DAOs, when cached
     * entities could be stale.
     */
    public void clear() {
        tireDetailsDictDaoConfig.getIdentityScope().clear();
        tireModelDictDaoConfig.getIdentityScope().clear();
        tireBrandDictDaoConfig.getIdentityScope().clear();
        measurementCorrectionDaoConfig.getIdentityScope().clear();
        measurementDaoConfig.getIdentityScope().clear();
        observationPhotoDaoConfig.getIdentityScope().clear();
        observationDaoConfig.getIdentityScope().clear();
        observationDictDaoConfig.getIdentityScope().clear();
        tireDaoConfig.getIdentityScope().clear();
        spareTireDaoConfig.getIdentityScope().clear();
        wheelDaoConfig.getIdentityScope().clear();
        axleDaoConfig.getIdentityScope().clear();
        tireValidationDaoConfig.getIdentityScope().clear();
        inspectionDaoConfig.getIdentityScope().clear();
        vehicleDaoConfig.getIdentityScope().clear();
        fleetDaoConfig.getIdentityScope().clear();
        fleetPolicyDaoConfig.getIdentityScope().clear();
        companyPolicyDaoConfig.getIdentityScope().clear();
        companyDaoConfig.getIdentityScope().clear();
        clientDaoConfig.getIdentityScope().clear();
        vehicleHeaderTireDaoConfig.getIdentityScope().clear();
        vehicleHeaderDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        photoToSendDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same instance on every call, so all callers using this session share
     * that DAO and its identity scope.
     */
    public TireDetailsDictDao getTireDetailsDictDao() {
        return tireDetailsDictDao;
    }

    public TireModelDictDao getTireModelDictDao() {
        return tireModelDictDao;
    }

    public TireBrandDictDao getTireBrandDictDao() {
        return tireBrandDictDao;
    }

    public MeasurementCorrectionDao getMeasurementCorrectionDao() {
        return measurementCorrectionDao;
    }

    public MeasurementDao getMeasurementDao() {
        return measurementDao;
    }

    public ObservationPhotoDao getObservationPhotoDao() {
        return observationPhotoDao;
    }

    public ObservationDao getObservationDao() {
        return observationDao;
    }

    public ObservationDictDao getObservationDictDao() {
        return observationDictDao;
    }

    public TireDao getTireDao() {
        return tireDao;
    }

    public SpareTireDao getSpareTireDao() {
        return spareTireDao;
    }

    public WheelDao getWheelDao() {
        return wheelDao;
    }

    public AxleDao getAxleDao() {
        return axleDao;
    }

    public TireValidationDao getTireValidationDao() {
        return tireValidationDao;
    }

    public InspectionDao getInspectionDao() {
        return inspectionDao;
    }

    public VehicleDao getVehicleDao() {
        return vehicleDao;
    }

    /**
     * FleetDao, built above with this session, needs the session to load fleets together with
     * their policy and company.
     */
    public FleetDao getFleetDao() {
        return fleetDao;
    }

    /**
     * FleetDao.getSelectDeep reads this DAO's column list to build its joined query, and
     * loadCurrentDeep uses it to turn part of each joined row into a FleetPolicy.
     */
    public FleetPolicyDao getFleetPolicyDao() {
        return fleetPolicyDao;
    }

    public CompanyPolicyDao getCompanyPolicyDao() {
        return companyPolicyDao;
    }

    /**
     * FleetDao also reads this DAO's columns for the company part of its joined query and row.
     */
    public CompanyDao getCompanyDao() {
        return companyDao;
    }

    public ClientDao getClientDao() {
        return clientDao;
    }

    public VehicleHeaderTireDao getVehicleHeaderTireDao() {
        return vehicleHeaderTireDao;
    }

    public VehicleHeaderDao getVehicleHeaderDao() {
        return vehicleHeaderDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * Same shared-instance rule as the other getters; the returned DAO stays bound to this
     * session's identity scope.
     */
    public PhotoToSendDao getPhotoToSendDao() {
        return photoToSendDao;
    }

}
