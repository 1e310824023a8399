/*
 * Maps TireModelDict objects to rows of the six-column TIRE_MODEL_DICT SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long id in _id. Properties, createTable, bindValues and both
 * readEntity methods share one column order: a property's ordinal equals its cursor offset, and
 * its bind index is the ordinal plus one. Inserts bind fields with bindValues, and
 * updateKeyAfterInsert then stores the new row id in the entity; reads rebuild or refill entities
 * from a cursor. The table has to be created with createTable before the DAO is used.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIRE_MODEL_DICT".
*/
public class TireModelDictDao extends AbstractDao<TireModelDict, Long> {

    public static final String TABLENAME = "TIRE_MODEL_DICT";

    /**
     * Properties of entity TireModelDict.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are column positions, so changing one means changing createTable,
         * bindValues and readEntity the same way.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property TireBrandId = new Property(2, Long.class, "tireBrandId", false, "TIRE_BRAND_ID");
        public final static Property TreadPattern = new Property(3, String.class, "treadPattern", false, "TREAD_PATTERN");
        public final static Property TireType = new Property(4, String.class, "tireType", false, "TIRE_TYPE");
        public final static Property AxlePosition = new Property(5, String.class, "axlePosition", false, "AXLE_POSITION");
    }


    public TireModelDictDao(DaoConfig config) {
        super(config);
    }
    
    public TireModelDictDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true a repeat call does nothing; with false it throws when the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIRE_MODEL_DICT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"TIRE_BRAND_ID\" INTEGER," + // 2: tireBrandId
                "\"TREAD_PATTERN\" TEXT," + // 3: treadPattern
                "\"TIRE_TYPE\" TEXT," + // 4: tireType
                "\"AXLE_POSITION\" TEXT);"); // 5: axlePosition
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIRE_MODEL_DICT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TireModelDict entity) {
        // Needed because the statement is reused and null fields are skipped below; without the
        // clear, a skipped index would keep the last entity's value instead of reverting to NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is ordinal 0 plus one. With a null id the column stays NULL and SQLite
            // assigns the key.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Long tireBrandId = entity.getTireBrandId();
        if (tireBrandId != null) {
            stmt.bindLong(3, tireBrandId);
        }
 
        String treadPattern = entity.getTreadPattern();
        if (treadPattern != null) {
            stmt.bindString(4, treadPattern);
        }
 
        String tireType = entity.getTireType();
        if (tireType != null) {
            stmt.bindString(5, tireType);
        }
 
        String axlePosition = entity.getAxlePosition();
        if (axlePosition != null) {
            stmt.bindString(6, axlePosition);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TireModelDict readEntity(Cursor cursor, int offset) {
        // Column n is read at offset + n, and a NULL column becomes a null field. Arguments are
        // positional, in the TireModelDict constructor's order: id, serverId, tireBrandId,
        // treadPattern, tireType, axlePosition.
        TireModelDict entity = new TireModelDict(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tireBrandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // treadPattern
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tireType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // axlePosition
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TireModelDict entity, int offset) {
        // Overwrites every field of the given entity from the same offsets as above, setting null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTireBrandId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTreadPattern(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTireType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAxlePosition(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TireModelDict entity, long rowId) {
        // Copies SQLite's new row id into the entity so it can later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TireModelDict entity) {
        // Returns null both for a null entity and for one not yet inserted.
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
