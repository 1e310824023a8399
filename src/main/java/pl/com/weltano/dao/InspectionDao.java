/*
 * Maps Inspection objects to and from rows of the INSPECTION SQLite table for the DAO base class.
 * Each field has an ordinal in Properties, and four places must agree on it: the column order in
 * createTable, the 1-based bind index in bindValues (ordinal + 1), and the cursor offset in both
 * readEntity methods (offset + ordinal). The base class calls bindValues when writing and readKey
 * or readEntity when turning query rows into objects. It calls updateKeyAfterInsert once SQLite
 * has assigned a row id, and attachEntity hands the session to each entity it manages. Nullable
 * wrapper types mean a SQL NULL comes back as Java null, never as 0 or false.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table "INSPECTION".
*/
public class InspectionDao extends AbstractDao<Inspection, Long> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "INSPECTION";

    /**
     * Properties of entity Inspection.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 15 follow the column order of createTable. The fourth argument marks _id
         * alone as the primary key, and the last argument is the SQL column name used in
         * QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property InspectionDate = new Property(2, java.util.Date.class, "inspectionDate", false, "INSPECTION_DATE");
        public final static Property Mileage = new Property(3, String.class, "mileage", false, "MILEAGE");
        /**
         * Boolean properties live in INTEGER columns as 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsFinished = new Property(4, Boolean.class, "isFinished", false, "IS_FINISHED");
        public final static Property IsSent = new Property(5, Boolean.class, "isSent", false, "IS_SENT");
        public final static Property SendEmailStatus = new Property(6, String.class, "sendEmailStatus", false, "SEND_EMAIL_STATUS");
        public final static Property PublicId = new Property(7, String.class, "publicId", false, "PUBLIC_ID");
        public final static Property CreateUser = new Property(8, String.class, "createUser", false, "CREATE_USER");
        public final static Property CombinationIdentifier = new Property(9, String.class, "combinationIdentifier", false, "COMBINATION_IDENTIFIER");
        public final static Property CombinationOrder = new Property(10, Integer.class, "combinationOrder", false, "COMBINATION_ORDER");
        public final static Property DriverExternalId = new Property(11, String.class, "driverExternalId", false, "DRIVER_EXTERNAL_ID");
        public final static Property DriverFirstName = new Property(12, String.class, "driverFirstName", false, "DRIVER_FIRST_NAME");
        public final static Property DriverLastName = new Property(13, String.class, "driverLastName", false, "DRIVER_LAST_NAME");
        public final static Property VehicleId = new Property(14, Long.class, "vehicleId", false, "VEHICLE_ID");
        public final static Property ClientId = new Property(15, Long.class, "clientId", false, "CLIENT_ID");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes null on to each entity.
     */
    private DaoSession daoSession;


    public InspectionDao(DaoConfig config) {
        super(config);
    }
    
    public InspectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, a second call makes SQLite raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's row id and gets a fresh value when
        // inserted as NULL. INSPECTION_DATE holds epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"INSPECTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"INSPECTION_DATE\" INTEGER," + // 2: inspectionDate
                "\"MILEAGE\" TEXT," + // 3: mileage
                "\"IS_FINISHED\" INTEGER," + // 4: isFinished
                "\"IS_SENT\" INTEGER," + // 5: isSent
                "\"SEND_EMAIL_STATUS\" TEXT," + // 6: sendEmailStatus
                "\"PUBLIC_ID\" TEXT," + // 7: publicId
                "\"CREATE_USER\" TEXT," + // 8: createUser
                "\"COMBINATION_IDENTIFIER\" TEXT," + // 9: combinationIdentifier
                "\"COMBINATION_ORDER\" INTEGER," + // 10: combinationOrder
                "\"DRIVER_EXTERNAL_ID\" TEXT," + // 11: driverExternalId
                "\"DRIVER_FIRST_NAME\" TEXT," + // 12: driverFirstName
                "\"DRIVER_LAST_NAME\" TEXT," + // 13: driverLastName
                "\"VEHICLE_ID\" INTEGER," + // 14: vehicleId
                "\"CLIENT_ID\" INTEGER);"); // 15: clientId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true lets this run on a database where the table was never created; with false,
        // SQLite raises an error in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INSPECTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Inspection entity) {
        // The statement is reused, so clearing first makes any field skipped below for being null
        // stay NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so SQLite picks the row id on insert; if it
            // picks 42, updateKeyAfterInsert writes 42 back into the entity.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        java.util.Date inspectionDate = entity.getInspectionDate();
        if (inspectionDate != null) {
            // Stored as milliseconds since the epoch: new Date(1000) is written as 1000 and read
            // back as new Date(1000) by readEntity.
            stmt.bindLong(3, inspectionDate.getTime());
        }
 
        String mileage = entity.getMileage();
        if (mileage != null) {
            stmt.bindString(4, mileage);
        }
 
        Boolean isFinished = entity.getIsFinished();
        if (isFinished != null) {
            // true is written as 1 and false as 0; a null flag binds nothing and stays SQL NULL.
            stmt.bindLong(5, isFinished ? 1L: 0L);
        }
 
        Boolean isSent = entity.getIsSent();
        if (isSent != null) {
            stmt.bindLong(6, isSent ? 1L: 0L);
        }
 
        String sendEmailStatus = entity.getSendEmailStatus();
        if (sendEmailStatus != null) {
            stmt.bindString(7, sendEmailStatus);
        }
 
        String publicId = entity.getPublicId();
        if (publicId != null) {
            stmt.bindString(8, publicId);
        }
 
        String createUser = entity.getCreateUser();
        if (createUser != null) {
            stmt.bindString(9, createUser);
        }
 
        String combinationIdentifier = entity.getCombinationIdentifier();
        if (combinationIdentifier != null) {
            stmt.bindString(10, combinationIdentifier);
        }
 
        Integer combinationOrder = entity.getCombinationOrder();
        if (combinationOrder != null) {
            // The Integer widens to long for binding and is read back with getInt.
            stmt.bindLong(11, combinationOrder);
        }
 
        String driverExternalId = entity.getDriverExternalId();
        if (driverExternalId != null) {
            stmt.bindString(12, driverExternalId);
        }
 
        String driverFirstName = entity.getDriverFirstName();
        if (driverFirstName != null) {
            stmt.bindString(13, driverFirstName);
        }
 
        String driverLastName = entity.getDriverLastName();
        if (driverLastName != null) {
            stmt.bindString(14, driverLastName);
        }
 
        Long vehicleId = entity.getVehicleId();
        if (vehicleId != null) {
            stmt.bindLong(15, vehicleId);
        }
 
        Long clientId = entity.getClientId();
        if (clientId != null) {
            // Index 16 is the last parameter, one past ClientId's ordinal 15.
            stmt.bindLong(16, clientId);
        }
    }

    @Override
    protected void attachEntity(Inspection entity) {
        // The base class handles the entity first, then the entity receives this DAO's session,
        // which may be null (see the field).
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Inspection readEntity(Cursor cursor, int offset) {
        // The offset lets the sixteen columns start anywhere in the row: with offset 3, _id comes
        // from column 3 and CLIENT_ID from column 18. Arguments must stay in constructor order.
        Inspection entity = new Inspection( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // inspectionDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mileage
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isFinished
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isSent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sendEmailStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // publicId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // combinationIdentifier
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // combinationOrder
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // driverExternalId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // driverFirstName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // driverLastName
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // vehicleId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // clientId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Inspection entity, int offset) {
        // Overwrites every field of an existing object in place; a NULL column resets its field to
        // null rather than keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setInspectionDate(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setMileage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Read with getShort and compared with 0, so any nonzero stored value, not only 1, gives
        // true.
        entity.setIsFinished(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsSent(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setSendEmailStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublicId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCombinationIdentifier(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCombinationOrder(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDriverExternalId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDriverFirstName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDriverLastName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVehicleId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setClientId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Inspection entity, long rowId) {
        // rowId is the id SQLite assigned, which is the _id column since that is the row id. It is
        // copied into the entity so later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Inspection entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks Inspection as mutable, in line with the in-place readEntity and
        // updateKeyAfterInsert, which both work through setters.
        return true;
    }

}
