package pl.com.weltano.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Open helper of the app's database. An upgrade only creates the tables that are missing and
 * keeps every row, so unsent inspections, queued photos and local users survive it.
 */
public class ProductionOpenHelper extends DaoMaster.OpenHelper {

    public ProductionOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
