/*
 * Maps Axle entities to and from the SQLite table AXLE for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity's seven fields into a statement, and readKey and
 * the two readEntity methods turn a cursor row back into fields. The Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all line up, so a
 * change to one must be made in all four. attachEntity hands the session to each attached Axle,
 * and _queryVehicle_AxleList serves a vehicle's to-many axle list.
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
 * DAO for table "AXLE".
*/
public class AxleDao extends AbstractDao<Axle, Long> {

    public static final String TABLENAME = "AXLE";

    /**
     * Properties of entity Axle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column. Each later ordinal is both the
         * cursor offset in readEntity and one less than the bind index in bindValues, so VehicleId
         * at ordinal 6 binds at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property PositionY = new Property(2, Integer.class, "positionY", false, "POSITION_Y");
        public final static Property AxleType = new Property(3, String.class, "axleType", false, "AXLE_TYPE");
        public final static Property AxlePositionType = new Property(4, String.class, "axlePositionType", false, "AXLE_POSITION_TYPE");
        public final static Property ProperPressure = new Property(5, Double.class, "properPressure", false, "PROPER_PRESSURE");
        public final static Property VehicleId = new Property(6, Long.class, "vehicleId", false, "VEHICLE_ID");
    }

    /**
     * Only the two-argument constructor sets this. With the one-argument constructor it stays
     * null, attachEntity then gives entities no session, and Axle.getWheelList, delete, update and
     * refresh throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Built once, on first use, by _queryVehicle_AxleList and reused after that; its creation is
     * guarded by this DAO's monitor.
     */
    private Query<Axle> vehicle_AxleListQuery;

    public AxleDao(DaoConfig config) {
        super(config);
    }
    
    public AxleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "AXLE" (...), so
        // running it on an existing table does nothing instead of failing. VEHICLE_ID has no
        // foreign key constraint; the link to a vehicle is only followed through the query in
        // _queryVehicle_AxleList.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AXLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"POSITION_Y\" INTEGER," + // 2: positionY
                "\"AXLE_TYPE\" TEXT," + // 3: axleType
                "\"AXLE_POSITION_TYPE\" TEXT," + // 4: axlePositionType
                "\"PROPER_PRESSURE\" REAL," + // 5: properPressure
                "\"VEHICLE_ID\" INTEGER);"); // 6: vehicleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AXLE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Axle entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then left unbound and stored as NULL, and a null id lets AUTOINCREMENT assign the
        // key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Integer positionY = entity.getPositionY();
        if (positionY != null) {
            // positionY is an Integer but is bound as a long; readEntity reads it back with
            // getInt.
            stmt.bindLong(3, positionY);
        }
 
        String axleType = entity.getAxleType();
        if (axleType != null) {
            stmt.bindString(4, axleType);
        }
 
        String axlePositionType = entity.getAxlePositionType();
        if (axlePositionType != null) {
            stmt.bindString(5, axlePositionType);
        }
 
        Double properPressure = entity.getProperPressure();
        if (properPressure != null) {
            stmt.bindDouble(6, properPressure);
        }
 
        Long vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindLong(7, vehicleId);
        }
    }

    @Override
    protected void attachEntity(Axle entity) {
        super.attachEntity(entity);
        // Passing the session here is what lets an attached Axle resolve its wheel list and run
        // its own delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the reader also
        // works when these columns start later in a wider row. A NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Axle readEntity(Cursor cursor, int offset) {
        Axle entity = new Axle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // positionY
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // axleType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // axlePositionType
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // properPressure
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // vehicleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Axle entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPositionY(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setAxleType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAxlePositionType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProperPressure(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setVehicleId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Axle entity, long rowId) {
        // Copies the database-assigned row id into the entity so it holds its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Axle entity) {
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
    
    /** Internal query to resolve the "axleList" to-many relationship of Vehicle. */
    public List<Axle> _queryVehicle_AxleList(Long vehicleId) {
        synchronized (this) {
            if (vehicle_AxleListQuery == null) {
                QueryBuilder<Axle> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real vehicle id is set on each call
                // below.
                queryBuilder.where(Properties.VehicleId.eq(null));
                vehicle_AxleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns an instance for the calling thread, so setting parameter 0 here
        // does not clash with another thread using the shared query.
        Query<Axle> query = vehicle_AxleListQuery.forCurrentThread();
        query.setParameter(0, vehicleId);
        return query.list();
    }

}
