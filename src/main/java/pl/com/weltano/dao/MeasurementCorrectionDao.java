/*
 * Maps MeasurementCorrection objects to the three-column MEASUREMENT_CORRECTION table. Four things
 * must agree: the ordinals in Properties, the column order in createTable, the 1-based bind
 * indexes and the cursor offsets. Unlike the other DAOs here it keeps no session and does not
 * override attachEntity, since the entity has nothing to receive one.
 * Measurement.getMeasurementCorrection loads rows through it by id.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MEASUREMENT_CORRECTION".
*/
public class MeasurementCorrectionDao extends AbstractDao<MeasurementCorrection, Long> {

    public static final String TABLENAME = "MEASUREMENT_CORRECTION";

    /**
     * Properties of entity MeasurementCorrection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        /**
         * Ordinal 2 becomes bind index 3 and cursor position offset + 2.
         */
        public final static Property Value = new Property(2, Double.class, "value", false, "VALUE");
    }


    public MeasurementCorrectionDao(DaoConfig config) {
        super(config);
    }
    
    public MeasurementCorrectionDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; no field here keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS, a repeated call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASUREMENT_CORRECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"VALUE\" REAL);"); // 2: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASUREMENT_CORRECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MeasurementCorrection entity) {
        // Resets parameters left over from the previous entity so null fields are written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL so SQLite assigns the row id, which updateKeyAfterInsert
            // later copies back.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Double value = entity.getValue();
        if (value != null) {
            // Bound as a double, matching the REAL type of the VALUE column.
            stmt.bindDouble(3, value);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeasurementCorrection readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 4, VALUE is
        // read from column 6.
        MeasurementCorrection entity = new MeasurementCorrection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2) // value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeasurementCorrection entity, int offset) {
        // Overwrites all three fields in place, setting a field to null wherever its column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MeasurementCorrection entity, long rowId) {
        // Copies SQLite's assigned row id into the entity so later loads and updates use it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeasurementCorrection entity) {
        // A null entity yields a null key.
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
