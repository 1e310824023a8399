/*
 * Maps PhotoToSend entities to the PHOTO_TO_SEND table for the greenDAO base DAO. bindValues
 * writes path, name and counter in fixed column order, and the readEntity methods read them back
 * from a cursor at a given offset. updateKeyAfterInsert copies the SQLite row id into the entity,
 * so an entry built without an id can be updated or deleted right after insert. No session is kept
 * or attached, and no relation queries exist.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PHOTO_TO_SEND".
*/
public class PhotoToSendDao extends AbstractDao<PhotoToSend, Long> {

    public static final String TABLENAME = "PHOTO_TO_SEND";

    /**
     * Properties of entity PhotoToSend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position is the cursor offset, and position plus one is the bind index; Counter at
         * position 3 is read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property Counter = new Property(3, Integer.class, "counter", false, "COUNTER");
    }


    public PhotoToSendDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoToSendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true, an existing table and its queued rows are left untouched.
        db.execSQL("CREATE TABLE " + constraint + "\"PHOTO_TO_SEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"COUNTER\" INTEGER);"); // 3: counter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with every queued row; with ifExists false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHOTO_TO_SEND\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoToSend entity) {
        // The statement is reused and null fields are skipped, so clearing makes them NULL instead
        // of keeping the previous entry's path, name or counter.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so AUTOINCREMENT assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        Integer counter = entity.getCounter();
        if (counter != null) {
            // The Integer counter is bound with bindLong, as SQLiteStatement has no int binder; it
            // is read back with getInt into an Integer.
            stmt.bindLong(4, counter);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the offset; NULL maps to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoToSend readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, including a null counter rather than 0.
        PhotoToSend entity = new PhotoToSend( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // counter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoToSend entity, int offset) {
        // Refills an existing instance in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCounter(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoToSend entity, long rowId) {
        // Writing the row id back links this object to its new row for later update or delete.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoToSend entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True allows existing instances to be refreshed from the database.
        return true;
    }
    
}
