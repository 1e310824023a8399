/*
 * Maps Measurement objects to the seven-column MEASUREMENT table and serves the lookup of
 * measurements by tire. The ordinals in Properties, the createTable column order, the bindValues
 * indexes (ordinal + 1) and the readEntity offsets (offset + ordinal) must change together.
 * attachEntity gives each managed Measurement this DAO's session, which Measurement needs for its
 * lazy correction and for its delete, update and refresh calls. _queryTire_MeasurementList builds
 * one parameterised query on first use and only rebinds the tire id on each call.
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
 * DAO for table "MEASUREMENT".
*/
public class MeasurementDao extends AbstractDao<Measurement, Long> {

    public static final String TABLENAME = "MEASUREMENT";

    /**
     * Properties of entity Measurement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Value = new Property(2, Double.class, "value", false, "VALUE");
        public final static Property Position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property TireId = new Property(4, Long.class, "tireId", false, "TIRE_ID");
        public final static Property InspectionId = new Property(5, Long.class, "inspectionId", false, "INSPECTION_ID");
        /**
         * CORRECTION_ID holds the MeasurementCorrection id that
         * Measurement.getMeasurementCorrection loads.
         */
        public final static Property CorrectionId = new Property(6, Long.class, "correctionId", false, "CORRECTION_ID");
    }

    /**
     * Null when built with the one-argument constructor; attached entities then get no session,
     * and their session-backed methods throw DaoException.
     */
    private DaoSession daoSession;

    /**
     * Built on first use under this DAO's lock and reused afterwards.
     */
    private Query<Measurement> tire_MeasurementListQuery;

    public MeasurementDao(DaoConfig config) {
        super(config);
    }
    
    public MeasurementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TIRE_ID, INSPECTION_ID and CORRECTION_ID are plain INTEGER columns with no foreign-key
        // constraint, so the database does not check that the referenced rows exist.
        db.execSQL("CREATE TABLE " + constraint + "\"MEASUREMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"VALUE\" REAL," + // 2: value
                "\"POSITION\" INTEGER," + // 3: position
                "\"TIRE_ID\" INTEGER," + // 4: tireId
                "\"INSPECTION_ID\" INTEGER," + // 5: inspectionId
                "\"CORRECTION_ID\" INTEGER);"); // 6: correctionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASUREMENT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Measurement entity) {
        // Clears leftovers from the previous bind so null fields are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(3, value);
        }
 
        Integer position = entity.getPosition();
        if (position != null) {
            // The Integer position widens to long here and is read back with getInt.
            stmt.bindLong(4, position);
        }
 
        Long tireId = entity.getTireId();
        if (tireId != null) {
            stmt.bindLong(5, tireId);
        }
 
        Long inspectionId = entity.getInspectionId();
        if (inspectionId != null) {
            stmt.bindLong(6, inspectionId);
        }
 
        Long correctionId = entity.getCorrectionId();
        if (correctionId != null) {
            // Index 7 is the last parameter, for ordinal 6.
            stmt.bindLong(7, correctionId);
        }
    }

    @Override
    protected void attachEntity(Measurement entity) {
        super.attachEntity(entity);
        // After the base class handles the entity, Measurement.__setDaoSession stores the session
        // and fetches its myDao; a null session leaves myDao null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Measurement readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow ordinals 0 to 6: with offset 0, _id is read from
        // column 0 and CORRECTION_ID from column 6.
        Measurement entity = new Measurement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tireId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // inspectionId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // correctionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Measurement entity, int offset) {
        // Each field is replaced in place, and a NULL column sets it to null. The cached
        // correction in Measurement is not cleared here, but its getter reloads when the new
        // correctionId differs from the cached key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPosition(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTireId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setInspectionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCorrectionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Measurement entity, long rowId) {
        // Writes SQLite's row id back so the object now refers to its stored row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Measurement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks Measurement as mutable; the in-place readEntity and the key write-back both use
        // its setters.
        return true;
    }
    
    /** Internal query to resolve the "measurementList" to-many relationship of Tire. */
    public List<Measurement> _queryTire_MeasurementList(Long tireId) {
        // Locking on the DAO lets only one thread build the shared query; later calls skip the
        // build.
        synchronized (this) {
            if (tire_MeasurementListQuery == null) {
                QueryBuilder<Measurement> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot; the real tire id is bound on each call.
                queryBuilder.where(Properties.TireId.eq(null));
                tire_MeasurementListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb another thread running the same query.
        Query<Measurement> query = tire_MeasurementListQuery.forCurrentThread();
        // Parameter 0 is the only one, from the TIRE_ID condition: tireId 12 returns every
        // measurement whose TIRE_ID is 12.
        query.setParameter(0, tireId);
        return query.list();
    }

}
