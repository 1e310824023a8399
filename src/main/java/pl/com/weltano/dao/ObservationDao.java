/*
 * Maps Observation entities to rows of the OBSERVATION table for the greenDAO base DAO, which
 * calls the hooks defined here. Writes go through bindValues, which fills a prepared statement in
 * the fixed column order. Reads go through readKey and the two readEntity methods, which take
 * cursor columns starting at an offset in that same order. After an insert, the generated row id
 * is written back into the entity. attachEntity hands each managed entity the session so its
 * relation methods can reach other DAOs, and _queryTire_ObservationList returns the observations
 * stored for one tire id.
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
 * DAO for table "OBSERVATION".
*/
public class ObservationDao extends AbstractDao<Observation, Long> {

    /**
     * The CREATE and DROP statements below spell out this name literally, so a rename has to
     * change all three places.
     */
    public static final String TABLENAME = "OBSERVATION";

    /**
     * Properties of entity Observation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads it at offset plus that
         * number, and bindValues binds it at that number plus one, because SQLite parameters count
         * from 1. For example, TireId at position 4 is read at offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property TireId = new Property(4, Long.class, "tireId", false, "TIRE_ID");
        public final static Property InspectionId = new Property(5, Long.class, "inspectionId", false, "INSPECTION_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Null until the first tire lookup builds it; after that it is shared by every call and built
     * only once, under this DAO's lock.
     */
    private Query<Observation> tire_ObservationListQuery;

    public ObservationDao(DaoConfig config) {
        super(config);
    }
    
    public ObservationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, SQLite rejects
        // the statement when the table exists and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OBSERVATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"TIRE_ID\" INTEGER," + // 4: tireId
                "\"INSPECTION_ID\" INTEGER);"); // 5: inspectionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with all its rows; with ifExists false, a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBSERVATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Observation entity) {
        // The statement is reused for every entity and null fields are skipped below, so clearing
        // is what turns them into NULL instead of the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite's AUTOINCREMENT picks the next id,
            // which is never reused.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Long tireId = entity.getTireId();
        if (tireId != null) {
            stmt.bindLong(5, tireId);
        }
 
        Long inspectionId = entity.getInspectionId();
        if (inspectionId != null) {
            stmt.bindLong(6, inspectionId);
        }
    }

    @Override
    protected void attachEntity(Observation entity) {
        // The base call registers the entity with this DAO first; handing over the session then
        // lets the entity resolve its relations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the given offset; an SQL NULL becomes null instead of going
        // through getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Observation readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first, so SQL NULL becomes a Java null. The offset
        // lets the same code read an Observation whose columns start partway through a wider row.
        Observation entity = new Observation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tireId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // inspectionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Observation entity, int offset) {
        // Overwrites every field of an existing instance in place, so code holding that object
        // sees the row's current values; NULL becomes null as above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTireId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setInspectionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Observation entity, long rowId) {
        // Copies the row id that SQLite returned into the entity, so later update and delete calls
        // on this instance target the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Observation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO read fresh column values into existing instances, as
        // the second readEntity does.
        return true;
    }
    
    /** Internal query to resolve the "observationList" to-many relationship of Tire. */
    public List<Observation> _queryTire_ObservationList(Long tireId) {
        // Only the one-time build is locked; running the query happens outside the lock, on a
        // per-thread copy.
        synchronized (this) {
            if (tire_ObservationListQuery == null) {
                QueryBuilder<Observation> queryBuilder = queryBuilder();
                // eq(null) only reserves a placeholder; the real tire id is set as parameter 0 on
                // every call.
                queryBuilder.where(Properties.TireId.eq(null));
                tire_ObservationListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not interfere with other threads that share the cached query.
        Query<Observation> query = tire_ObservationListQuery.forCurrentThread();
        // Index 0 is the single placeholder from the TireId condition.
        query.setParameter(0, tireId);
        return query.list();
    }

}
