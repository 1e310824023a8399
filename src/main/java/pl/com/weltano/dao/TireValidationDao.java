/*
 * Maps TireValidation objects to and from the TIRE_VALIDATION table through greenDAO's
 * AbstractDao. bindValues fills insert and update statements, readKey and the two readEntity
 * methods turn cursor rows into objects, and updateKeyAfterInsert copies the new row id into the
 * entity. One Boolean field is stored as an INTEGER 0 or 1 and decoded back on read. It passes no
 * session to its entities, so they cannot resolve relations through it.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIRE_VALIDATION".
*/
public class TireValidationDao extends AbstractDao<TireValidation, Long> {

    public static final String TABLENAME = "TIRE_VALIDATION";

    /**
     * Properties of entity TireValidation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match createTable's column order and the cursor offsets; the bind index
         * for ordinal n is n + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PositionX = new Property(1, Integer.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(2, Integer.class, "positionY", false, "POSITION_Y");
        public final static Property CurrentRegisterNumber = new Property(3, String.class, "currentRegisterNumber", false, "CURRENT_REGISTER_NUMBER");
        /**
         * Declared Boolean in Java but stored in an INTEGER column, since SQLite has no separate
         * boolean type.
         */
        public final static Property Valid = new Property(4, Boolean.class, "valid", false, "VALID");
        public final static Property SpareTirePosition = new Property(5, String.class, "spareTirePosition", false, "SPARE_TIRE_POSITION");
        public final static Property InspectionId = new Property(6, Long.class, "inspectionId", false, "INSPECTION_ID");
    }


    public TireValidationDao(DaoConfig config) {
        super(config);
    }
    
    public TireValidationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call a no-op on an existing table; without it execSQL fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIRE_VALIDATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POSITION_X\" INTEGER," + // 1: positionX
                "\"POSITION_Y\" INTEGER," + // 2: positionY
                "\"CURRENT_REGISTER_NUMBER\" TEXT," + // 3: currentRegisterNumber
                "\"VALID\" INTEGER," + // 4: valid
                "\"SPARE_TIRE_POSITION\" TEXT," + // 5: spareTirePosition
                "\"INSPECTION_ID\" INTEGER);"); // 6: inspectionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIRE_VALIDATION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TireValidation entity) {
        // Needed because the compiled statement is reused across entities; a skipped null field
        // then binds as SQL NULL rather than a previous value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer positionX = entity.getPositionX();
        if (positionX != null) {
            stmt.bindLong(2, positionX);
        }
 
        Integer positionY = entity.getPositionY();
        if (positionY != null) {
            stmt.bindLong(3, positionY);
        }
 
        String currentRegisterNumber = entity.getCurrentRegisterNumber();
        if (currentRegisterNumber != null) {
            stmt.bindString(4, currentRegisterNumber);
        }
 
        Boolean valid = entity.getValid();
        if (valid != null) {
            // true binds 1 and false binds 0; null binds nothing and stays SQL NULL, so the column
            // keeps three states.
            stmt.bindLong(5, valid ? 1L: 0L);
        }
 
        String spareTirePosition = entity.getSpareTirePosition();
        if (spareTirePosition != null) {
            stmt.bindString(6, spareTirePosition);
        }
 
        Long inspectionId = entity.getInspectionId();
        if (inspectionId != null) {
            stmt.bindLong(7, inspectionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TireValidation readEntity(Cursor cursor, int offset) {
        // valid is read as getShort(...) != 0, so a stored 2 reads as true, 0 as false, and NULL
        // stays null. Each offset + n matches ordinal n, and offset lets the row start mid-cursor,
        // as in a join.
        TireValidation entity = new TireValidation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // positionX
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // positionY
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // currentRegisterNumber
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // valid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // spareTirePosition
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // inspectionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TireValidation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPositionX(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPositionY(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCurrentRegisterNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Same three-state decoding as the constructing readEntity, applied to an existing object
        // in place.
        entity.setValid(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setSpareTirePosition(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInspectionId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TireValidation entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the row id from the insert is exactly the new _id;
        // writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TireValidation entity) {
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
        // Returning true lets AbstractDao update existing rows of this entity.
        return true;
    }
    
}
