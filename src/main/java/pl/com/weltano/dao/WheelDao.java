/*
 * Maps Wheel objects to and from the WHEEL SQLite table for the DAO framework. It creates and
 * drops the table, binds entity fields into statements by column position, reads rows back from
 * cursors, and attaches each loaded Wheel to the session. Properties fixes each column's index,
 * and createTable, bindValues and readEntity all follow that same order. It also serves Axle's
 * wheel list through a cached parameterised query. Its deep loads LEFT JOIN the TIRE table, so
 * each Wheel comes back with its Tire already set.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "WHEEL".
*/
public class WheelDao extends AbstractDao<Wheel, Long> {

    public static final String TABLENAME = "WHEEL";

    /**
     * Properties of entity Wheel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 5 are the cursor offsets used by readKey and readEntity. The last
         * argument is the column name that queries refer to.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property PositionX = new Property(2, Integer.class, "positionX", false, "POSITION_X");
        public final static Property TireSite = new Property(3, String.class, "tireSite", false, "TIRE_SITE");
        public final static Property TireId = new Property(4, Long.class, "tireId", false, "TIRE_ID");
        public final static Property AxleId = new Property(5, Long.class, "axleId", false, "AXLE_ID");
    }

    /**
     * Set only by the two-argument constructor. attachEntity, getSelectDeep and loadCurrentDeep
     * all use it, so relation resolution and deep loads need that constructor.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use, then copied per thread by _queryAxle_WheelList.
     */
    private Query<Wheel> axle_WheelListQuery;


    public WheelDao(DaoConfig config) {
        super(config);
    }
    
    public WheelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table does nothing
        // instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WHEEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"POSITION_X\" INTEGER," + // 2: positionX
                "\"TIRE_SITE\" TEXT," + // 3: tireSite
                "\"TIRE_ID\" INTEGER," + // 4: tireId
                "\"AXLE_ID\" INTEGER);"); // 5: axleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHEEL\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Wheel entity) {
        // The statement is reused, so clearing comes first. A field that is null here must stay
        // NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so column offset 0 (id) binds at 1. A null id leaves the
            // parameter NULL, so the AUTOINCREMENT key supplies one on insert.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        Integer positionX = entity.getPositionX();
        if (positionX != null) {
            stmt.bindLong(3, positionX);
        }
 
        String tireSite = entity.getTireSite();
        if (tireSite != null) {
            stmt.bindString(4, tireSite);
        }
 
        Long tireId = entity.getTireId();
        if (tireId != null) {
            stmt.bindLong(5, tireId);
        }
 
        Long axleId = entity.getAxleId();
        if (axleId != null) {
            stmt.bindLong(6, axleId);
        }
    }

    @Override
    protected void attachEntity(Wheel entity) {
        super.attachEntity(entity);
        // Gives each Wheel the DAO handles the session, which getTire, delete, update and refresh
        // need.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Wheel readEntity(Cursor cursor, int offset) {
        // offset lets this read a Wheel out of a wider joined row. Each column is null-checked
        // first, so SQL NULL becomes a Java null rather than a primitive value.
        Wheel entity = new Wheel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // positionX
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tireSite
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // tireId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // axleId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wheel entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column order and
        // null handling as the constructing version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPositionX(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setTireSite(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTireId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAxleId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Wheel entity, long rowId) {
        // Copies the SQLite rowid into the entity after insert. With an INTEGER PRIMARY KEY
        // column, the rowid is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Wheel entity) {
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
    
    /** Internal query to resolve the "wheelList" to-many relationship of Axle. */
    public List<Wheel> _queryAxle_WheelList(Long axleId) {
        // The lock stops two threads from building the shared query at the same time. After the
        // first build, every call reuses it.
        synchronized (this) {
            if (axle_WheelListQuery == null) {
                QueryBuilder<Wheel> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot. The real axle id is set at index 0 on
                // each call.
                queryBuilder.where(Properties.AxleId.eq(null));
                axle_WheelListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // disturb other threads running the same query.
        Query<Wheel> query = axle_WheelListQuery.forCurrentThread();
        query.setParameter(0, axleId);
        return query.list();
    }

    private String selectDeep;

    protected String getSelectDeep() {
        // Built once. It lists every WHEEL column under alias T, then every TIRE column under T0,
        // and loadCurrentDeep relies on that order.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getTireDao().getAllColumns());
            builder.append(" FROM WHEEL T");
            // The LEFT JOIN keeps wheels whose TIRE_ID is null or matches no tire. For those rows
            // the T0 columns come back NULL.
            builder.append(" LEFT JOIN TIRE T0 ON T.\"TIRE_ID\"=T0.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Wheel loadCurrentDeep(Cursor cursor, boolean lock) {
        // Wheel columns start at 0 and Tire columns follow right after them. With six WHEEL
        // columns, the Tire columns begin at offset 6.
        Wheel entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        Tire tire = loadCurrentOther(daoSession.getTireDao(), cursor, offset);
        // setTire also sets tireId and the cache key, so getTire will not query again. If the Tire
        // read here is null, tireId is set to null as well.
        entity.setTire(tire);

        return entity;    
    }

    public Wheel loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the key column of alias T. The key value is passed as a
        // string bind argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row throws, so the key must identify at most one
            // wheel.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // The single row is read with locking here. The list loader instead locks the identity
            // scope once around its whole loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Wheel objects. */
    public List<Wheel> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Wheel> list = new ArrayList<Wheel>(count);
        
        if (cursor.moveToFirst()) {
            // Locking once and reserving room for count entries avoids locking per row while the
            // loop fills the identity scope. The finally block releases the lock even if reading a
            // row throws.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor gives an empty list, never null.
        return list;
    }
    
    protected List<Wheel> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Wheel> queryDeep(String where, String... selectionArgs) {
        // where is appended straight after the deep select, so it must begin with a clause such as
        // WHERE. It refers to wheel columns with alias T and tire columns with T0. The cursor is
        // closed afterwards whether loading succeeds or fails.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
