/*
 * Maps CompanyPolicy objects to and from the COMPANY_POLICY SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads and refreshes entities.
 * Four places follow the same column order as the Properties indexes: the columns in createTable,
 * the bind indexes in bindValues (one higher, since SQLite parameters start at 1), and the cursor
 * offsets in both readEntity methods. A column change must touch all four together. DaoMaster
 * calls the static createTable and dropTable during schema setup.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMPANY_POLICY".
*/
public class CompanyPolicyDao extends AbstractDao<CompanyPolicy, Long> {

    public static final String TABLENAME = "COMPANY_POLICY";

    /**
     * Properties of entity CompanyPolicy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 with the primary-key flag set makes "_id" the key column, matching the Long key
         * type of this DAO.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MinimalTread = new Property(1, Double.class, "minimalTread", false, "MINIMAL_TREAD");
        public final static Property AlarmTread = new Property(2, Double.class, "alarmTread", false, "ALARM_TREAD");
        public final static Property PressureTolerancePercent = new Property(3, Integer.class, "pressureTolerancePercent", false, "PRESSURE_TOLERANCE_PERCENT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
    }


    public CompanyPolicyDao(DaoConfig config) {
        super(config);
    }
    
    public CompanyPolicyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY_POLICY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MINIMAL_TREAD\" REAL," + // 1: minimalTread
                "\"ALARM_TREAD\" REAL," + // 2: alarmTread
                "\"PRESSURE_TOLERANCE_PERCENT\" INTEGER," + // 3: pressureTolerancePercent
                "\"NAME\" TEXT);"); // 4: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY_POLICY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CompanyPolicy entity) {
        // The statement is reused from entity to entity. Clearing first is what makes a field that
        // is null now end up as NULL, rather than keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets the AUTOINCREMENT key assign a
            // fresh row id on insert.
            stmt.bindLong(1, id);
        }
 
        Double minimalTread = entity.getMinimalTread();
        if (minimalTread != null) {
            stmt.bindDouble(2, minimalTread);
        }
 
        Double alarmTread = entity.getAlarmTread();
        if (alarmTread != null) {
            stmt.bindDouble(3, alarmTread);
        }
 
        Integer pressureTolerancePercent = entity.getPressureTolerancePercent();
        if (pressureTolerancePercent != null) {
            // SQLiteStatement binds integers only through bindLong, so the Integer is widened to
            // long here.
            stmt.bindLong(4, pressureTolerancePercent);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a joined query can
        // read each entity from its own range of columns; offset+0 is always _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompanyPolicy readEntity(Cursor cursor, int offset) {
        CompanyPolicy entity = new CompanyPolicy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // minimalTread
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // alarmTread
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pressureTolerancePercent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompanyPolicy entity, int offset) {
        // Overwrites every field of an existing instance in place, so references already held to
        // this object see the reloaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMinimalTread(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setAlarmTread(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPressureTolerancePercent(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CompanyPolicy entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it makes later update, delete and
        // getKey calls on the same object refer to that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompanyPolicy entity) {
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
