/*
 * Maps VehicleHeaderTire objects to rows of the VEHICLE_HEADER_TIRE table through greenDAO's
 * AbstractDao, using a Long key. createTable and dropTable manage the schema. bindValues writes
 * all sixteen fields as statement parameters, and readKey and the two readEntity methods read them
 * back, all in the ordinal order given by Properties. Every non-key column is nullable, so each
 * field is null-checked in both directions. The DAO also serves the list of tires belonging to one
 * vehicle header through a cached query that is built once and reused with a new parameter on each
 * call.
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
 * DAO for table "VEHICLE_HEADER_TIRE".
*/
public class VehicleHeaderTireDao extends AbstractDao<VehicleHeaderTire, Long> {

    public static final String TABLENAME = "VEHICLE_HEADER_TIRE";

    /**
     * Properties of entity VehicleHeaderTire.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, used as the cursor offset and, plus one, as the bind
         * index, so MaxTread at 14 is read at offset + 14 and bound at 15. Id is the only primary
         * key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TireId = new Property(1, Long.class, "tireId", false, "TIRE_ID");
        public final static Property WheelId = new Property(2, Long.class, "wheelId", false, "WHEEL_ID");
        public final static Property AxleId = new Property(3, Long.class, "axleId", false, "AXLE_ID");
        public final static Property SerialNumber = new Property(4, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property TireDetailsDictionaryId = new Property(5, Long.class, "tireDetailsDictionaryId", false, "TIRE_DETAILS_DICTIONARY_ID");
        public final static Property GasType = new Property(6, String.class, "gasType", false, "GAS_TYPE");
        public final static Property ProductionDate = new Property(7, String.class, "productionDate", false, "PRODUCTION_DATE");
        public final static Property PositionX = new Property(8, Integer.class, "positionX", false, "POSITION_X");
        public final static Property PositionY = new Property(9, Integer.class, "positionY", false, "POSITION_Y");
        public final static Property SpareTirePosition = new Property(10, String.class, "spareTirePosition", false, "SPARE_TIRE_POSITION");
        public final static Property SpareTireExpectedPressure = new Property(11, Double.class, "spareTireExpectedPressure", false, "SPARE_TIRE_EXPECTED_PRESSURE");
        public final static Property TireSite = new Property(12, String.class, "tireSite", false, "TIRE_SITE");
        public final static Property ProperPressure = new Property(13, Double.class, "properPressure", false, "PROPER_PRESSURE");
        public final static Property MaxTread = new Property(14, Double.class, "maxTread", false, "MAX_TREAD");
        /**
         * Foreign key to the owning VehicleHeader row, and the property the relationship query
         * filters on.
         */
        public final static Property VehicleHeaderId = new Property(15, Long.class, "vehicleHeaderId", false, "VEHICLE_HEADER_ID");
    };

    /**
     * Built lazily on the first relationship query and then reused for every later call; its
     * creation is guarded by synchronized on this DAO.
     */
    private Query<VehicleHeaderTire> vehicleHeader_VehicleHeaderTireListQuery;

    public VehicleHeaderTireDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Unlike VehicleHeaderDao, this passes the session only to the base class and does not store
     * it, and attachEntity is not overridden here.
     */
    public VehicleHeaderTireDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides _id has a constraint, so a row with every other field null is
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"VEHICLE_HEADER_TIRE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TIRE_ID\" INTEGER," + // 1: tireId
                "\"WHEEL_ID\" INTEGER," + // 2: wheelId
                "\"AXLE_ID\" INTEGER," + // 3: axleId
                "\"SERIAL_NUMBER\" TEXT," + // 4: serialNumber
                "\"TIRE_DETAILS_DICTIONARY_ID\" INTEGER," + // 5: tireDetailsDictionaryId
                "\"GAS_TYPE\" TEXT," + // 6: gasType
                "\"PRODUCTION_DATE\" TEXT," + // 7: productionDate
                "\"POSITION_X\" INTEGER," + // 8: positionX
                "\"POSITION_Y\" INTEGER," + // 9: positionY
                "\"SPARE_TIRE_POSITION\" TEXT," + // 10: spareTirePosition
                "\"SPARE_TIRE_EXPECTED_PRESSURE\" REAL," + // 11: spareTireExpectedPressure
                "\"TIRE_SITE\" TEXT," + // 12: tireSite
                "\"PROPER_PRESSURE\" REAL," + // 13: properPressure
                "\"MAX_TREAD\" REAL," + // 14: maxTread
                "\"VEHICLE_HEADER_ID\" INTEGER);"); // 15: vehicleHeaderId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VEHICLE_HEADER_TIRE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VehicleHeaderTire entity) {
        // Clearing is required because the statement is reused. Without it, parameters skipped for
        // null fields below would keep values from the previous entity instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next AUTOINCREMENT row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long tireId = entity.getTireId();
        if (tireId != null) {
            stmt.bindLong(2, tireId);
        }
 
        Long wheelId = entity.getWheelId();
        if (wheelId != null) {
            stmt.bindLong(3, wheelId);
        }
 
        Long axleId = entity.getAxleId();
        if (axleId != null) {
            stmt.bindLong(4, axleId);
        }
 
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(5, serialNumber);
        }
 
        Long tireDetailsDictionaryId = entity.getTireDetailsDictionaryId();
        if (tireDetailsDictionaryId != null) {
            stmt.bindLong(6, tireDetailsDictionaryId);
        }
 
        String gasType = entity.getGasType();
        if (gasType != null) {
            stmt.bindString(7, gasType);
        }
 
        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(8, productionDate);
        }
 
        Integer positionX = entity.getPositionX();
        if (positionX != null) {
            // Integer positions are widened to long, since SQLiteStatement binds integers only
            // through bindLong.
            stmt.bindLong(9, positionX);
        }
 
        Integer positionY = entity.getPositionY();
        if (positionY != null) {
            stmt.bindLong(10, positionY);
        }
 
        String spareTirePosition = entity.getSpareTirePosition();
        if (spareTirePosition != null) {
            stmt.bindString(11, spareTirePosition);
        }
 
        Double spareTireExpectedPressure = entity.getSpareTireExpectedPressure();
        if (spareTireExpectedPressure != null) {
            // Doubles go to the REAL columns through bindDouble, and a null pressure stays NULL
            // rather than 0.0.
            stmt.bindDouble(12, spareTireExpectedPressure);
        }
 
        String tireSite = entity.getTireSite();
        if (tireSite != null) {
            stmt.bindString(13, tireSite);
        }
 
        Double properPressure = entity.getProperPressure();
        if (properPressure != null) {
            stmt.bindDouble(14, properPressure);
        }
 
        Double maxTread = entity.getMaxTread();
        if (maxTread != null) {
            stmt.bindDouble(15, maxTread);
        }
 
        Long vehicleHeaderId = entity.getVehicleHeaderId();
        if (vehicleHeaderId != null) {
            // Bind index 16 is ordinal 15 plus one, the last column in the table definition.
            stmt.bindLong(16, vehicleHeaderId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and a NULL key column returns
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VehicleHeaderTire readEntity(Cursor cursor, int offset) {
        // Creates a new instance through the sixteen-argument constructor. Every column is checked
        // with isNull first, so a NULL column becomes null rather than whatever the typed getter
        // would return.
        VehicleHeaderTire entity = new VehicleHeaderTire( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // tireId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // wheelId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // axleId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serialNumber
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // tireDetailsDictionaryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gasType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // productionDate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // positionX
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // positionY
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // spareTirePosition
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // spareTireExpectedPressure
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tireSite
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // properPressure
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // maxTread
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // vehicleHeaderId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VehicleHeaderTire entity, int offset) {
        // Refreshes an existing instance in place from the row at offset, with the same null
        // handling, overwriting every field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTireId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setWheelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAxleId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSerialNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTireDetailsDictionaryId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setGasType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductionDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPositionX(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setPositionY(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSpareTirePosition(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpareTireExpectedPressure(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setTireSite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProperPressure(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setMaxTread(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setVehicleHeaderId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VehicleHeaderTire entity, long rowId) {
        // Writes the row id assigned on insert back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VehicleHeaderTire entity) {
        // A null entity and an entity that was never inserted both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** Internal query to resolve the "vehicleHeaderTireList" to-many relationship of VehicleHeader. */
    public List<VehicleHeaderTire> _queryVehicleHeader_VehicleHeaderTireList(Long vehicleHeaderId) {
        // Only the creation of the shared query is synchronized. Once built, the field is not
        // reassigned here, so later calls pass the check and reuse it.
        synchronized (this) {
            if (vehicleHeader_VehicleHeaderTireListQuery == null) {
                QueryBuilder<VehicleHeaderTire> queryBuilder = queryBuilder();
                // The value given here is not used for lookups. The condition becomes parameter 0,
                // which each call sets to the requested id before listing.
                queryBuilder.where(Properties.VehicleHeaderId.eq(null));
                vehicleHeader_VehicleHeaderTireListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting parameter 0
        // here does not change the value another thread is about to run with.
        Query<VehicleHeaderTire> query = vehicleHeader_VehicleHeaderTireListQuery.forCurrentThread();
        query.setParameter(0, vehicleHeaderId);
        // Runs the query and loads all matching rows as a list; for example, an id of 7 returns
        // every tire whose VEHICLE_HEADER_ID column is 7.
        return query.list();
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
