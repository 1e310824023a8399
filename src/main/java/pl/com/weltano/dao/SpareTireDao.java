/*
 * Maps SpareTire entities to the SPARE_TIRE table for the greenDAO base DAO. bindValues writes six
 * columns in fixed order, and the readEntity methods read them back from a cursor at an offset.
 * updateKeyAfterInsert copies the new row id into the entity. attachEntity passes the stored
 * session to each managed SpareTire, which it needs for getTire and its delete, update and refresh
 * calls. _queryVehicle_SpareTireList builds one VEHICLE_ID query on first use, then runs a
 * per-thread copy of it for each vehicle id.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "SPARE_TIRE".
*/
public class SpareTireDao extends AbstractDao<SpareTire, Long> {

    public static final String TABLENAME = "SPARE_TIRE";

    /**
     * Properties of entity SpareTire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position is the cursor offset, and position plus one is the bind index; TireId at
         * position 5 is read at offset + 5 and bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ProperPressure = new Property(2, Double.class, "properPressure", false, "PROPER_PRESSURE");
        public final static Property SpareTirePosition = new Property(3, String.class, "spareTirePosition", false, "SPARE_TIRE_POSITION");
        public final static Property VehicleId = new Property(4, Long.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property TireId = new Property(5, Long.class, "tireId", false, "TIRE_ID");
    }

    /**
     * Set only by the two-argument constructor; otherwise null, and then attached entities stay
     * detached from relations.
     */
    private DaoSession daoSession;

    /**
     * Cached spare-tire query for one vehicle; null until the first call builds it.
     */
    private Query<SpareTire> vehicle_SpareTireListQuery;

    public SpareTireDao(DaoConfig config) {
        super(config);
    }
    
    public SpareTireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is; with false, execSQL throws if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPARE_TIRE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"PROPER_PRESSURE\" REAL," + // 2: properPressure
                "\"SPARE_TIRE_POSITION\" TEXT," + // 3: spareTirePosition
                "\"VEHICLE_ID\" INTEGER," + // 4: vehicleId
                "\"TIRE_ID\" INTEGER);"); // 5: tireId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPARE_TIRE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SpareTire entity) {
        // The statement is reused and null fields are skipped below, so clearing stores them as
        // NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so SQLite generates it on insert.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Double properPressure = entity.getProperPressure();
        if (properPressure != null) {
            // The pressure goes into the REAL column through bindDouble and comes back through
            // getDouble.
            stmt.bindDouble(3, properPressure);
        }
 
        String spareTirePosition = entity.getSpareTirePosition();
        if (spareTirePosition != null) {
            stmt.bindString(4, spareTirePosition);
        }
 
        Long vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindLong(5, vehicleId);
        }
 
        Long tireId = entity.getTireId();
        if (tireId != null) {
            // Only the tire id is stored; the cached Tire object in the entity is not written.
            stmt.bindLong(6, tireId);
        }
    }

    @Override
    protected void attachEntity(SpareTire entity) {
        // Without handing over the session here, getTire and the entity's delete, update and
        // refresh would throw DaoException on loaded entities.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the offset; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpareTire readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes null; the constructor
        // leaves the tire cache empty, so the first getTire loads it.
        SpareTire entity = new SpareTire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // properPressure
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // spareTirePosition
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // vehicleId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // tireId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpareTire entity, int offset) {
        // Refills an existing instance in place. Setting tireId this way leaves the cached tire
        // alone until getTire notices the changed key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProperPressure(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setSpareTirePosition(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVehicleId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTireId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SpareTire entity, long rowId) {
        // The generated row id is written into the entity so later updates and deletes find the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpareTire entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows refresh to read fresh values into existing instances.
        return true;
    }
    
    /** Internal query to resolve the "spareTireList" to-many relationship of Vehicle. */
    public List<SpareTire> _queryVehicle_SpareTireList(Long vehicleId) {
        // The lock covers only the one-time build; the query runs unlocked on a per-thread copy.
        synchronized (this) {
            if (vehicle_SpareTireListQuery == null) {
                QueryBuilder<SpareTire> queryBuilder = queryBuilder();
                // eq(null) reserves the placeholder that each call fills with its vehicle id.
                queryBuilder.where(Properties.VehicleId.eq(null));
                vehicle_SpareTireListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so concurrent callers do not
        // overwrite each other's parameter.
        Query<SpareTire> query = vehicle_SpareTireListQuery.forCurrentThread();
        // Parameter 0 is the single placeholder, the VEHICLE_ID condition.
        query.setParameter(0, vehicleId);
        return query.list();
    }

}
