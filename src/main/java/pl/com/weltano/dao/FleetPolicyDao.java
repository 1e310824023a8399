/*
 * Maps FleetPolicy objects to and from the FLEET_POLICY SQLite table for greenDAO's AbstractDao,
 * which calls these overrides on insert, update, load and refresh. Four places follow the
 * Properties indexes: the column order of createTable, the 1-based bind indexes in bindValues, and
 * the 0-based cursor offsets in both readEntity methods. A column change must touch each of them.
 * The two Boolean fields have no SQLite type of their own; they are stored as INTEGER 1 or 0, with
 * NULL kept for an unset value.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FLEET_POLICY".
*/
public class FleetPolicyDao extends AbstractDao<FleetPolicy, Long> {

    public static final String TABLENAME = "FLEET_POLICY";

    /**
     * Properties of entity FleetPolicy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Properties index n matches cursor column offset+n and bind parameter n+1. Id at index 0
         * is the primary key, which is why readKey reads offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MinimalLevel = new Property(1, Double.class, "minimalLevel", false, "MINIMAL_LEVEL");
        public final static Property AlarmLevel = new Property(2, Double.class, "alarmLevel", false, "ALARM_LEVEL");
        public final static Property PressureTolerancePercent = new Property(3, Integer.class, "pressureTolerancePercent", false, "PRESSURE_TOLERANCE_PERCENT");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property RequireTireDetails = new Property(5, Boolean.class, "requireTireDetails", false, "REQUIRE_TIRE_DETAILS");
        public final static Property RequireCorrectPressure = new Property(6, Boolean.class, "requireCorrectPressure", false, "REQUIRE_CORRECT_PRESSURE");
    }


    public FleetPolicyDao(DaoConfig config) {
        super(config);
    }
    
    public FleetPolicyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, letting the call run against a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLEET_POLICY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MINIMAL_LEVEL\" REAL," + // 1: minimalLevel
                "\"ALARM_LEVEL\" REAL," + // 2: alarmLevel
                "\"PRESSURE_TOLERANCE_PERCENT\" INTEGER," + // 3: pressureTolerancePercent
                "\"NAME\" TEXT," + // 4: name
                "\"REQUIRE_TIRE_DETAILS\" INTEGER," + // 5: requireTireDetails
                "\"REQUIRE_CORRECT_PRESSURE\" INTEGER);"); // 6: requireCorrectPressure
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLEET_POLICY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FleetPolicy entity) {
        // The statement is reused across entities, so clearing is what makes a null field below
        // end up NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id bound the parameter is NULL, and AUTOINCREMENT gives the row a new id,
            // which updateKeyAfterInsert then copies into the entity.
            stmt.bindLong(1, id);
        }
 
        Double minimalLevel = entity.getMinimalLevel();
        if (minimalLevel != null) {
            stmt.bindDouble(2, minimalLevel);
        }
 
        Double alarmLevel = entity.getAlarmLevel();
        if (alarmLevel != null) {
            stmt.bindDouble(3, alarmLevel);
        }
 
        Integer pressureTolerancePercent = entity.getPressureTolerancePercent();
        if (pressureTolerancePercent != null) {
            stmt.bindLong(4, pressureTolerancePercent);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        // Unboxing happens only after the null check: true binds 1 and false binds 0, so
        // requireTireDetails = false stores 0 and null stores NULL.
        Boolean requireTireDetails = entity.getRequireTireDetails();
        if (requireTireDetails != null) {
            stmt.bindLong(6, requireTireDetails ? 1L: 0L);
        }
 
        Boolean requireCorrectPressure = entity.getRequireCorrectPressure();
        if (requireCorrectPressure != null) {
            stmt.bindLong(7, requireCorrectPressure ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than 0, keeping "no key" distinct from a real key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FleetPolicy readEntity(Cursor cursor, int offset) {
        // Boolean columns are read back as non-zero: a stored 1 or 2 gives true, 0 gives false,
        // and NULL stays null.
        FleetPolicy entity = new FleetPolicy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // minimalLevel
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // alarmLevel
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // pressureTolerancePercent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // requireTireDetails
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // requireCorrectPressure
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FleetPolicy entity, int offset) {
        // Refills an existing instance in place, column by column in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMinimalLevel(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setAlarmLevel(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPressureTolerancePercent(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRequireTireDetails(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setRequireCorrectPressure(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FleetPolicy entity, long rowId) {
        // Stores the row id SQLite assigned, so later update, delete and getKey calls refer to the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FleetPolicy entity) {
        // A null entity yields a null key instead of throwing.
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
