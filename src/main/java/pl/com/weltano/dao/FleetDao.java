/*
 * Maps Fleet objects to rows of the FLEET table, which has five columns: the local key _id,
 * SERVER_ID, NAME, COMPANY_ID and FLEET_POLICY_ID. Writes go through bindValues, which fills a
 * reused prepared statement in column order. Reads go through readEntity, which takes values from
 * a cursor starting at a given offset, so the same code handles plain and joined result sets. The
 * deep-loading methods build one cached LEFT JOIN query that brings each fleet's policy and
 * company rows along, then split each cursor row by column counts and pass the parts to the
 * FleetPolicy and Company DAOs taken from the session.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "FLEET".
*/
public class FleetDao extends AbstractDao<Fleet, Long> {

    /**
     * createTable, dropTable and getSelectDeep write the table name as a literal instead of
     * reading this constant, so a rename has to change all four places.
     */
    public static final String TABLENAME = "FLEET";

    /**
     * Properties of entity Fleet.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position: it matches the createTable order, the
         * cursor offset in readEntity, and the bind index in bindValues minus one. Id is the only
         * primary-key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property CompanyId = new Property(3, Long.class, "companyId", false, "COMPANY_ID");
        public final static Property FleetPolicyId = new Property(4, Long.class, "fleetPolicyId", false, "FLEET_POLICY_ID");
    }

    /**
     * Set only by the two-argument constructor and read by attachEntity, getSelectDeep and
     * loadCurrentDeep, so deep loading needs a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * Cached deep SELECT text, built on first use by getSelectDeep and reused after that.
     */
    private String selectDeep;

    /**
     * This constructor leaves daoSession null, so instances built this way cannot load related
     * policy or company rows.
     */
    public FleetDao(DaoConfig config) {
        super(config);
    }
    
    public FleetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement succeeds on a database that already has the table
        // and leaves it as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert without
        // an id gets a new one, which updateKeyAfterInsert copies back to the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"FLEET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"COMPANY_ID\" INTEGER," + // 3: companyId
                "\"FLEET_POLICY_ID\" INTEGER);"); // 4: fleetPolicyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLEET\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Fleet entity) {
        // The statement is reused between entities; clearing resets every parameter to NULL, so a
        // field left null below is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1: id binds to 1 and fleetPolicyId to 5, following the column
            // order.
            stmt.bindLong(1, id);
        }
 
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long companyId = entity.getCompanyId();
        if (companyId != null) {
            stmt.bindLong(4, companyId);
        }
 
        Long fleetPolicyId = entity.getFleetPolicyId();
        if (fleetPolicyId != null) {
            stmt.bindLong(5, fleetPolicyId);
        }
    }

    @Override
    protected void attachEntity(Fleet entity) {
        // After the base class has attached the entity, the entity is also given this DAO's
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; the offset is nonzero when fleet
        // columns come after other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Fleet readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL stays null in the Long and String
        // fields.
        Fleet entity = new Fleet( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // companyId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // fleetPolicyId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Fleet entity, int offset) {
        // Refills an existing instance from the same column positions, overwriting every field,
        // including with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFleetPolicyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Fleet entity, long rowId) {
        // The rowid SQLite gives the inserted row becomes the entity's id, so later updates and
        // deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Fleet entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */    
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks fleet rows as updatable in place by this DAO.
        return true;
    }
    
    /** Builds the SELECT that joins each fleet row with its fleet policy and company rows. */    
    protected String getSelectDeep() {
        // Column order is fleet (alias T), then policy (T0), then company (T1); loadCurrentDeep
        // depends on that order when it computes offsets. The trailing space lets callers append a
        // WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getFleetPolicyDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getCompanyDao().getAllColumns());
            builder.append(" FROM FLEET T");
            // LEFT JOIN keeps fleets that have no policy or company id, or whose id matches no
            // row; the joined columns then come back NULL.
            builder.append(" LEFT JOIN FLEET_POLICY T0 ON T.\"FLEET_POLICY_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN COMPANY T1 ON T.\"COMPANY_ID\"=T1.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /**
     * Fleet columns are read first with the caller's lock flag. For example, with five fleet
     * columns the policy block starts at offset 5, and the company block starts at 5 plus the
     * policy DAO's column count.
     */
    protected Fleet loadCurrentDeep(Cursor cursor, boolean lock) {
        Fleet entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        FleetPolicy fleetPolicy = loadCurrentOther(daoSession.getFleetPolicyDao(), cursor, offset);
        entity.setFleetPolicy(fleetPolicy);
        offset += daoSession.getFleetPolicyDao().getAllColumns().length;

        Company company = loadCurrentOther(daoSession.getCompanyDao(), cursor, offset);
        entity.setCompany(company);

        return entity;    
    }
    
    public Fleet loadDeep(Long key) {
        // The key is bound as a single argument, so the table must have exactly one primary-key
        // column; assertSinglePk throws otherwise.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds T."_id"=? so the key's string form fills that single placeholder.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No matching row returns null; more than one row throws IllegalStateException with
            // the row count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // A single entity is loaded outside any batch, so it asks for the identity-scope lock
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including when the exception above is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Fleet objects. */
    public List<Fleet> loadAllDeepFromCursor(Cursor cursor) {
        // An empty cursor returns an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<Fleet> list = new ArrayList<Fleet>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch and given room for count entries, which
            // is why each row is loaded with lock set to false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failing row from leaving the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Unlike loadAllDeepFromCursor, this method closes the cursor, even when loading fails.
     */
    protected List<Fleet> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Fleet> queryDeep(String where, String... selectionArg) {
        // The where text is appended as given after the join's trailing space, so it must start
        // with a clause such as WHERE and name fleet columns through alias T. For example,
        // queryDeep("WHERE T.\"COMPANY_ID\"=?", "7") returns fleets of company 7 with their policy
        // and company set.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
