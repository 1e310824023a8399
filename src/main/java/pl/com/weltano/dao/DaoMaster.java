/*
 * Owns the schema as a whole. The static createAllTables and dropAllTables run each table DAO's
 * own createTable or dropTable, and the OpenHelper classes hook them into Android's
 * SQLiteOpenHelper lifecycle. The constructor registers every DAO class so that newSession can
 * hand their configurations to a DaoSession. Calls therefore go in this order: open the database
 * through an OpenHelper, wrap it in a DaoMaster, then call newSession and get DAOs from the
 * session. SCHEMA_VERSION is passed both to SQLiteOpenHelper and to AbstractDaoMaster.
 */
package pl.com.weltano.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version. With DevOpenHelper, that drops and recreates every table and discards stored data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates only its own table. This list, the drop list below and the
        // registrations in the constructor must name the same DAOs, or a table is missing or left
        // behind.
        TireDetailsDictDao.createTable(db, ifNotExists);
        TireModelDictDao.createTable(db, ifNotExists);
        TireBrandDictDao.createTable(db, ifNotExists);
        MeasurementCorrectionDao.createTable(db, ifNotExists);
        MeasurementDao.createTable(db, ifNotExists);
        ObservationPhotoDao.createTable(db, ifNotExists);
        ObservationDao.createTable(db, ifNotExists);
        ObservationDictDao.createTable(db, ifNotExists);
        TireDao.createTable(db, ifNotExists);
        SpareTireDao.createTable(db, ifNotExists);
        WheelDao.createTable(db, ifNotExists);
        AxleDao.createTable(db, ifNotExists);
        TireValidationDao.createTable(db, ifNotExists);
        InspectionDao.createTable(db, ifNotExists);
        VehicleDao.createTable(db, ifNotExists);
        FleetDao.createTable(db, ifNotExists);
        FleetPolicyDao.createTable(db, ifNotExists);
        CompanyPolicyDao.createTable(db, ifNotExists);
        CompanyDao.createTable(db, ifNotExists);
        ClientDao.createTable(db, ifNotExists);
        VehicleHeaderTireDao.createTable(db, ifNotExists);
        VehicleHeaderDao.createTable(db, ifNotExists);
        UserDao.createTable(db, ifNotExists);
        PhotoToSendDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // DevOpenHelper passes ifExists true, so a table absent from an older database does not
        // make the upgrade throw.
        TireDetailsDictDao.dropTable(db, ifExists);
        TireModelDictDao.dropTable(db, ifExists);
        TireBrandDictDao.dropTable(db, ifExists);
        MeasurementCorrectionDao.dropTable(db, ifExists);
        MeasurementDao.dropTable(db, ifExists);
        ObservationPhotoDao.dropTable(db, ifExists);
        ObservationDao.dropTable(db, ifExists);
        ObservationDictDao.dropTable(db, ifExists);
        TireDao.dropTable(db, ifExists);
        SpareTireDao.dropTable(db, ifExists);
        WheelDao.dropTable(db, ifExists);
        AxleDao.dropTable(db, ifExists);
        TireValidationDao.dropTable(db, ifExists);
        InspectionDao.dropTable(db, ifExists);
        VehicleDao.dropTable(db, ifExists);
        FleetDao.dropTable(db, ifExists);
        FleetPolicyDao.dropTable(db, ifExists);
        CompanyPolicyDao.dropTable(db, ifExists);
        CompanyDao.dropTable(db, ifExists);
        ClientDao.dropTable(db, ifExists);
        VehicleHeaderTireDao.dropTable(db, ifExists);
        VehicleHeaderDao.dropTable(db, ifExists);
        UserDao.dropTable(db, ifExists);
        PhotoToSendDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper's onUpgrade is abstract; a subclass has to decide how
     * to move between schema versions.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false makes CREATE TABLE fail if a table already exists. onCreate runs for a new
            // database, and DevOpenHelper calls it only after dropping all tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops everything and rebuilds through onCreate, so all stored rows are lost whatever
            // oldVersion and newVersion are.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds an entry to daoConfigMap, which both newSession overloads pass to
        // DaoSession.
        registerDaoClass(TireDetailsDictDao.class);
        registerDaoClass(TireModelDictDao.class);
        registerDaoClass(TireBrandDictDao.class);
        registerDaoClass(MeasurementCorrectionDao.class);
        registerDaoClass(MeasurementDao.class);
        registerDaoClass(ObservationPhotoDao.class);
        registerDaoClass(ObservationDao.class);
        registerDaoClass(ObservationDictDao.class);
        registerDaoClass(TireDao.class);
        registerDaoClass(SpareTireDao.class);
        registerDaoClass(WheelDao.class);
        registerDaoClass(AxleDao.class);
        registerDaoClass(TireValidationDao.class);
        registerDaoClass(InspectionDao.class);
        registerDaoClass(VehicleDao.class);
        registerDaoClass(FleetDao.class);
        registerDaoClass(FleetPolicyDao.class);
        registerDaoClass(CompanyPolicyDao.class);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(ClientDao.class);
        registerDaoClass(VehicleHeaderTireDao.class);
        registerDaoClass(VehicleHeaderDao.class);
        registerDaoClass(UserDao.class);
        registerDaoClass(PhotoToSendDao.class);
    }
    
    public DaoSession newSession() {
        // IdentityScopeType.Session keeps one object per loaded row within the session, so loading
        // the same key twice gives the same instance. The overload below lets the caller choose
        // another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
