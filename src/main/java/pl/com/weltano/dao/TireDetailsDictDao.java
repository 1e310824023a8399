/*
 * Maps TireDetailsDict objects to rows of the TIRE_DETAILS_DICT SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long id. Properties, the CREATE TABLE statement, bindValues and
 * both readEntity methods all use the same fifteen-column order. A property's ordinal equals its
 * cursor offset and is one less than its statement bind index. Writing goes through bindValues,
 * and on insert updateKeyAfterInsert copies the SQLite row id back into the entity; reading goes
 * through readKey and readEntity. createTable must run on the database before any insert or query,
 * and dropTable removes the table with all its rows.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIRE_DETAILS_DICT".
*/
public class TireDetailsDictDao extends AbstractDao<TireDetailsDict, Long> {

    /**
     * Must match the quoted table name written into createTable and dropTable, which spell it out
     * rather than reading this constant.
     */
    public static final String TABLENAME = "TIRE_DETAILS_DICT";

    /**
     * Properties of entity TireDetailsDict.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the key column _id. Each ordinal here is the
         * column's position in the table and its offset from the cursor start, so reordering one
         * entry requires the same change in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property TireModelId = new Property(2, Long.class, "tireModelId", false, "TIRE_MODEL_ID");
        public final static Property Width = new Property(3, String.class, "width", false, "WIDTH");
        public final static Property Profile = new Property(4, String.class, "profile", false, "PROFILE");
        public final static Property Diameter = new Property(5, String.class, "diameter", false, "DIAMETER");
        public final static Property LoadIndexSingle = new Property(6, Integer.class, "loadIndexSingle", false, "LOAD_INDEX_SINGLE");
        public final static Property LoadIndexDouble = new Property(7, Integer.class, "loadIndexDouble", false, "LOAD_INDEX_DOUBLE");
        public final static Property SpeedIndex = new Property(8, String.class, "speedIndex", false, "SPEED_INDEX");
        public final static Property AxlePosition = new Property(9, String.class, "axlePosition", false, "AXLE_POSITION");
        public final static Property RatedPressure = new Property(10, Double.class, "ratedPressure", false, "RATED_PRESSURE");
        public final static Property SuggestedPressure = new Property(11, Double.class, "suggestedPressure", false, "SUGGESTED_PRESSURE");
        /**
         * mudAndSnow and winter are declared Boolean but stored in INTEGER columns as 1 or 0.
         */
        public final static Property MudAndSnow = new Property(12, Boolean.class, "mudAndSnow", false, "MUD_AND_SNOW");
        public final static Property Winter = new Property(13, Boolean.class, "winter", false, "WINTER");
        public final static Property MaxTread = new Property(14, Double.class, "maxTread", false, "MAX_TREAD");
    }


    /**
     * Constructor without a DaoSession; the DaoConfig is passed on unchanged to AbstractDao.
     */
    public TireDetailsDictDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also ties the DAO to a DaoSession, passed on unchanged to AbstractDao.
     */
    public TireDetailsDictDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; with false, SQLite rejects the second CREATE and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a new row id,
        // and ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"TIRE_DETAILS_DICT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"TIRE_MODEL_ID\" INTEGER," + // 2: tireModelId
                "\"WIDTH\" TEXT," + // 3: width
                "\"PROFILE\" TEXT," + // 4: profile
                "\"DIAMETER\" TEXT," + // 5: diameter
                "\"LOAD_INDEX_SINGLE\" INTEGER," + // 6: loadIndexSingle
                "\"LOAD_INDEX_DOUBLE\" INTEGER," + // 7: loadIndexDouble
                "\"SPEED_INDEX\" TEXT," + // 8: speedIndex
                "\"AXLE_POSITION\" TEXT," + // 9: axlePosition
                "\"RATED_PRESSURE\" REAL," + // 10: ratedPressure
                "\"SUGGESTED_PRESSURE\" REAL," + // 11: suggestedPressure
                "\"MUD_AND_SNOW\" INTEGER," + // 12: mudAndSnow
                "\"WINTER\" INTEGER," + // 13: winter
                "\"MAX_TREAD\" REAL);"); // 14: maxTread
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw; either way all
        // stored rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIRE_DETAILS_DICT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TireDetailsDict entity) {
        // Clearing first is needed because the statement is reused. A field that is null on this
        // entity is skipped below, and without the clear it would keep the previous entity's value
        // instead of binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each one is the property ordinal plus one. A null id
            // leaves column 1 NULL, which lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Long tireModelId = entity.getTireModelId();
        if (tireModelId != null) {
            stmt.bindLong(3, tireModelId);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(4, width);
        }
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(5, profile);
        }
 
        String diameter = entity.getDiameter();
        if (diameter != null) {
            stmt.bindString(6, diameter);
        }
 
        Integer loadIndexSingle = entity.getLoadIndexSingle();
        if (loadIndexSingle != null) {
            stmt.bindLong(7, loadIndexSingle);
        }
 
        Integer loadIndexDouble = entity.getLoadIndexDouble();
        if (loadIndexDouble != null) {
            stmt.bindLong(8, loadIndexDouble);
        }
 
        String speedIndex = entity.getSpeedIndex();
        if (speedIndex != null) {
            stmt.bindString(9, speedIndex);
        }
 
        String axlePosition = entity.getAxlePosition();
        if (axlePosition != null) {
            stmt.bindString(10, axlePosition);
        }
 
        Double ratedPressure = entity.getRatedPressure();
        if (ratedPressure != null) {
            stmt.bindDouble(11, ratedPressure);
        }
 
        Double suggestedPressure = entity.getSuggestedPressure();
        if (suggestedPressure != null) {
            stmt.bindDouble(12, suggestedPressure);
        }
 
        Boolean mudAndSnow = entity.getMudAndSnow();
        if (mudAndSnow != null) {
            // Booleans are written as 1 for true and 0 for false; a null Boolean stays unbound and
            // is stored as NULL.
            stmt.bindLong(13, mudAndSnow ? 1L: 0L);
        }
 
        Boolean winter = entity.getWinter();
        if (winter != null) {
            stmt.bindLong(14, winter ? 1L: 0L);
        }
 
        Double maxTread = entity.getMaxTread();
        if (maxTread != null) {
            stmt.bindDouble(15, maxTread);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from the column at offset, or null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TireDetailsDict readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so table column n is read at
        // offset + n. Each column is null-checked, so SQL NULL becomes a null field rather than 0.
        // Arguments are positional and must follow the TireDetailsDict constructor's order. For
        // mudAndSnow and winter any nonzero stored value reads as true: 1 gives true and 0 gives
        // false.
        TireDetailsDict entity = new TireDetailsDict(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // tireModelId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // width
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // profile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // diameter
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // loadIndexSingle
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // loadIndexDouble
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // speedIndex
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // axlePosition
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // ratedPressure
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // suggestedPressure
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // mudAndSnow
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // winter
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14) // maxTread
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TireDetailsDict entity, int offset) {
        // Fills an existing entity in place instead of creating one, using the same offsets and
        // null handling as the constructor-based readEntity. Every field is overwritten, with null
        // where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTireModelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWidth(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProfile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDiameter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoadIndexSingle(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLoadIndexDouble(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSpeedIndex(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAxlePosition(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRatedPressure(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setSuggestedPressure(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        // Same conversion as on insert: a stored 1 reads as true, 0 as false and NULL as null.
        entity.setMudAndSnow(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setWinter(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setMaxTread(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TireDetailsDict entity, long rowId) {
        // rowId is the value SQLite assigned to _id on insert; writing it into the entity lets a
        // later update or delete find the same row. Example: inserting with a null id into a table
        // that has never held rows gives rowId 1, so getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TireDetailsDict entity) {
        // A null entity and an entity not yet inserted (null id) both yield null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be changed after insert.
        return true;
    }
    

}
