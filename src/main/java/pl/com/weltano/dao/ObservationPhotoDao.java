/*
 * Maps ObservationPhoto entities to the OBSERVATION_PHOTO table for the greenDAO base DAO. Values
 * go out through bindValues in fixed column order and come back through the readEntity methods at
 * a cursor offset. The insert hook copies the generated id into the entity.
 * _queryObservation_ObservationPhotoList builds one query on OBSERVATION_ID the first time it
 * runs, shares it across callers and runs a per-thread copy with the given observation id. No
 * session is kept or attached, so photo rows change only through this DAO.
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
 * DAO for table "OBSERVATION_PHOTO".
*/
public class ObservationPhotoDao extends AbstractDao<ObservationPhoto, Long> {

    public static final String TABLENAME = "OBSERVATION_PHOTO";

    /**
     * Properties of entity ObservationPhoto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position is the cursor offset, and position plus one is the bind index; ObservationId at
         * position 4 is read at offset + 4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        public final static Property ObservationId = new Property(4, Long.class, "observationId", false, "OBSERVATION_ID");
    }

    /**
     * Cached query for one observation's photos; null until the first call builds it.
     */
    private Query<ObservationPhoto> observation_ObservationPhotoListQuery;

    public ObservationPhotoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; unlike the DAOs whose entities have relations, this
     * class keeps no copy for attaching.
     */
    public ObservationPhotoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept; with false, execSQL throws if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OBSERVATION_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"PATH\" TEXT," + // 3: path
                "\"OBSERVATION_ID\" INTEGER);"); // 4: observationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table and every stored photo row; with ifExists false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBSERVATION_PHOTO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ObservationPhoto entity) {
        // The statement is reused and null fields are skipped below, so clearing turns them into
        // NULL instead of leftovers from the previous photo.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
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
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
 
        // A photo stored with a NULL OBSERVATION_ID is never returned by the observation list
        // query, since that query tests the column for equality and NULL equals nothing in SQL.
        Long observationId = entity.getObservationId();
        if (observationId != null) {
            stmt.bindLong(5, observationId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the offset; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ObservationPhoto readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so SQL NULL becomes a Java null;
        // the offset allows reading from a wider row.
        ObservationPhoto entity = new ObservationPhoto( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // observationId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ObservationPhoto entity, int offset) {
        // Refills an existing instance field by field in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setObservationId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ObservationPhoto entity, long rowId) {
        // Stores the generated row id in the entity so later updates and deletes find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ObservationPhoto entity) {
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
        // True allows reading fresh values into existing instances.
        return true;
    }
    
    /** Internal query to resolve the "observationPhotoList" to-many relationship of Observation. */
    public List<ObservationPhoto> _queryObservation_ObservationPhotoList(Long observationId) {
        // The lock covers only the one-time build; the query itself runs unlocked on a per-thread
        // copy.
        synchronized (this) {
            if (observation_ObservationPhotoListQuery == null) {
                QueryBuilder<ObservationPhoto> queryBuilder = queryBuilder();
                // eq(null) is a placeholder; each call fills it with its own observation id.
                queryBuilder.where(Properties.ObservationId.eq(null));
                observation_ObservationPhotoListQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps concurrent callers from overwriting each other's parameter on
        // the shared query.
        Query<ObservationPhoto> query = observation_ObservationPhotoListQuery.forCurrentThread();
        // Parameter 0 is the only placeholder, the OBSERVATION_ID condition.
        query.setParameter(0, observationId);
        return query.list();
    }

}
