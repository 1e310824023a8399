/*
 * Maps Company entities to and from the SQLite table COMPANY for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies the eleven fields into an insert or update
 * statement, and readKey and the two readEntity methods read them back from a cursor row. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus one) and the
 * cursor offsets must stay aligned, so adding or moving a column means editing all four places. No
 * session is kept or attached, because Company has no relations.
 */
package pl.com.weltano.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMPANY".
*/
public class CompanyDao extends AbstractDao<Company, Long> {

    public static final String TABLENAME = "COMPANY";

    /**
     * Properties of entity Company.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 10 double as cursor offsets in readEntity and, plus one, as bind indexes
         * in bindValues. For example, Www at ordinal 10 is read from offset + 10 and bound at
         * index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Street = new Property(2, String.class, "street", false, "STREET");
        public final static Property Postalcode = new Property(3, String.class, "postalcode", false, "POSTALCODE");
        public final static Property City = new Property(4, String.class, "city", false, "CITY");
        public final static Property Nip = new Property(5, String.class, "nip", false, "NIP");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property MobilePhone = new Property(7, String.class, "mobilePhone", false, "MOBILE_PHONE");
        public final static Property Fax = new Property(8, String.class, "fax", false, "FAX");
        public final static Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property Www = new Property(10, String.class, "www", false, "WWW");
    }


    public CompanyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session is passed to the base class only; Company has no relations that would need it.
     */
    public CompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "COMPANY", so running it
        // on an existing table does nothing instead of raising an error. Every column except _id
        // is TEXT.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPANY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"STREET\" TEXT," + // 2: street
                "\"POSTALCODE\" TEXT," + // 3: postalcode
                "\"CITY\" TEXT," + // 4: city
                "\"NIP\" TEXT," + // 5: nip
                "\"PHONE\" TEXT," + // 6: phone
                "\"MOBILE_PHONE\" TEXT," + // 7: mobilePhone
                "\"FAX\" TEXT," + // 8: fax
                "\"EMAIL\" TEXT," + // 9: email
                "\"WWW\" TEXT);"); // 10: www
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPANY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Company entity) {
        // The statement is reused, so stale bindings are cleared first. Each null field below is
        // then left unbound and stored as NULL, and a null id lets AUTOINCREMENT choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(3, street);
        }
 
        String postalcode = entity.getPostalcode();
        if (postalcode != null) {
            stmt.bindString(4, postalcode);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(5, city);
        }
 
        String nip = entity.getNip();
        if (nip != null) {
            stmt.bindString(6, nip);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String mobilePhone = entity.getMobilePhone();
        if (mobilePhone != null) {
            stmt.bindString(8, mobilePhone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(9, fax);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String www = entity.getWww();
        if (www != null) {
            stmt.bindString(11, www);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, found at offset in the cursor row; NULL
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Company readEntity(Cursor cursor, int offset) {
        // Every String column goes through the same isNull check, so an SQL NULL becomes a Java
        // null rather than whatever getString would return for it.
        Company entity = new Company( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // street
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // postalcode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nip
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobilePhone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fax
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // www
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Company entity, int offset) {
        // In-place variant: reuses the caller's instance and overwrites all eleven fields, nulls
        // included, in column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStreet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPostalcode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNip(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobilePhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFax(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setWww(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Company entity, long rowId) {
        // Writes the SQLite row id back so the Company holds its key once inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Company entity) {
        // Both a null entity and an entity without an id give null.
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
