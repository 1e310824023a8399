/*
 * Maps Tire objects to and from the TIRE table through greenDAO's AbstractDao, and unlike the
 * dictionary DAOs it keeps the DaoSession to hand to each entity it attaches. That handoff in
 * attachEntity lets a Tire lazily load its measurement and observation lists and call delete,
 * update or refresh on itself. Entities that never pass through it stay detached, and those calls
 * throw DaoException. Binding, cursor reading and key handling follow the column order set by
 * Properties.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIRE".
*/
public class TireDao extends AbstractDao<Tire, Long> {

    public static final String TABLENAME = "TIRE";

    /**
     * Properties of entity Tire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property SerialNumber = new Property(2, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property ProductionDate = new Property(3, String.class, "productionDate", false, "PRODUCTION_DATE");
        public final static Property GasType = new Property(4, String.class, "gasType", false, "GAS_TYPE");
        /**
         * Stored as a plain INTEGER with no constraint in createTable, so this DAO does not check
         * that the referenced row exists.
         */
        public final static Property TireDetailsDictionaryId = new Property(5, Long.class, "tireDetailsDictionaryId", false, "TIRE_DETAILS_DICTIONARY_ID");
    }

    /**
     * Null when the config-only constructor is used; attached Tire objects then get a null session
     * and stay detached.
     */
    private DaoSession daoSession;


    public TireDao(DaoConfig config) {
        super(config);
    }
    
    public TireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TIRE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"SERIAL_NUMBER\" TEXT," + // 2: serialNumber
                "\"PRODUCTION_DATE\" TEXT," + // 3: productionDate
                "\"GAS_TYPE\" TEXT," + // 4: gasType
                "\"TIRE_DETAILS_DICTIONARY_ID\" INTEGER);"); // 5: tireDetailsDictionaryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIRE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Tire entity) {
        // Clears leftovers from the reused statement so that each null field skipped below is
        // written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL and SQLite assigns the next AUTOINCREMENT
            // value on insert.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }
 
        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(4, productionDate);
        }
 
        String gasType = entity.getGasType();
        if (gasType != null) {
            stmt.bindString(5, gasType);
        }
 
        Long tireDetailsDictionaryId = entity.getTireDetailsDictionaryId();
        if (tireDetailsDictionaryId != null) {
            stmt.bindLong(6, tireDetailsDictionaryId);
        }
    }

    @Override
    protected void attachEntity(Tire entity) {
        // The base attach runs first, then the session is injected; Tire.__setDaoSession also
        // takes its TireDao from that session, so the entity's delete, update and refresh use it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Tire readEntity(Cursor cursor, int offset) {
        // Builds a Tire with no session; its relations work only once attachEntity runs on it.
        // Each offset + n matches ordinal n in Properties.
        Tire entity = new Tire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serialNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // productionDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gasType
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // tireDetailsDictionaryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Tire entity, int offset) {
        // Overwrites every column field in place; the cached measurement and observation lists are
        // left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductionDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGasType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTireDetailsDictionaryId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Tire entity, long rowId) {
        // Writing the row id back lets a later update or delete find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Tire entity) {
        // Both a null entity and an unsaved one with a null id yield null.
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
