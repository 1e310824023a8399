/*
 * Maps VehicleHeader objects to rows of the VEHICLE_HEADER table on top of greenDAO's AbstractDao,
 * using a Long key. createTable and dropTable manage the schema. bindValues turns an entity into
 * statement parameters for writing, and readKey and readEntity turn cursor columns back into
 * objects; all of them follow the column order in Properties. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity, and attachEntity hands the DAO's
 * session to each attached entity.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "VEHICLE_HEADER".
*/
public class VehicleHeaderDao extends AbstractDao<VehicleHeader, Long> {

    public static final String TABLENAME = "VEHICLE_HEADER";

    /**
     * Properties of entity VehicleHeader.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. It is the cursor offset that readEntity reads,
         * and one less than the bind index that bindValues uses, so Archived at 8 is read at
         * offset + 8 and bound at 9. Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive long, so serverId is never null, which matches the NOT NULL
         * SERVER_ID column and the unchecked bindLong below.
         */
        public final static Property ServerId = new Property(1, long.class, "serverId", false, "SERVER_ID");
        public final static Property RegisterNumber = new Property(2, String.class, "registerNumber", false, "REGISTER_NUMBER");
        public final static Property VehicleType = new Property(3, String.class, "vehicleType", false, "VEHICLE_TYPE");
        public final static Property Vin = new Property(4, String.class, "vin", false, "VIN");
        public final static Property FleetId = new Property(5, Long.class, "fleetId", false, "FLEET_ID");
        public final static Property LatestMileage = new Property(6, Integer.class, "latestMileage", false, "LATEST_MILEAGE");
        public final static Property Version = new Property(7, Integer.class, "version", false, "VERSION");
        public final static Property Archived = new Property(8, Boolean.class, "archived", false, "ARCHIVED");
    };

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public VehicleHeaderDao(DaoConfig config) {
        super(config);
    }
    
    public VehicleHeaderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing schema does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_HEADER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER NOT NULL ," + // 1: serverId
                "\"REGISTER_NUMBER\" TEXT NOT NULL ," + // 2: registerNumber
                "\"VEHICLE_TYPE\" TEXT NOT NULL ," + // 3: vehicleType
                "\"VIN\" TEXT," + // 4: vin
                "\"FLEET_ID\" INTEGER," + // 5: fleetId
                "\"LATEST_MILEAGE\" INTEGER," + // 6: latestMileage
                "\"VERSION\" INTEGER," + // 7: version
                "\"ARCHIVED\" INTEGER);"); // 8: archived
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE_HEADER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VehicleHeader entity) {
        // The statement is reused across entities. Clearing it first makes every parameter skipped
        // below for a null field bind as SQL NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getServerId());
        // registerNumber and vehicleType are bound without a null check because their columns are
        // NOT NULL, so callers must set both before writing.
        stmt.bindString(3, entity.getRegisterNumber());
        stmt.bindString(4, entity.getVehicleType());
 
        String vin = entity.getVin();
        if (vin != null) {
            stmt.bindString(5, vin);
        }
 
        Long fleetId = entity.getFleetId();
        if (fleetId != null) {
            stmt.bindLong(6, fleetId);
        }
 
        Integer latestMileage = entity.getLatestMileage();
        if (latestMileage != null) {
            stmt.bindLong(7, latestMileage);
        }
 
        Integer version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(8, version);
        }
 
        Boolean archived = entity.getArchived();
        if (archived != null) {
            // Stored as 1 for true and 0 for false; readEntity maps any non-zero value back to
            // true.
            stmt.bindLong(9, archived ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(VehicleHeader entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, so with offset 0 the key
        // is column 0; a NULL key column yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VehicleHeader readEntity(Cursor cursor, int offset) {
        // Builds a new object through the full constructor, passing values in property order.
        // Nullable columns are checked with isNull so they become null, while serverId,
        // registerNumber and vehicleType are read directly.
        VehicleHeader entity = new VehicleHeader( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // serverId
            cursor.getString(offset + 2), // registerNumber
            cursor.getString(offset + 3), // vehicleType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // vin
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // fleetId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // latestMileage
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // version
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // archived
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VehicleHeader entity, int offset) {
        // Overwrites every field of an existing instance, id included, using the same null
        // handling as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.getLong(offset + 1));
        entity.setRegisterNumber(cursor.getString(offset + 2));
        entity.setVehicleType(cursor.getString(offset + 3));
        entity.setVin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFleetId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setLatestMileage(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setVersion(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setArchived(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VehicleHeader entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later getKey finds the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VehicleHeader entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
