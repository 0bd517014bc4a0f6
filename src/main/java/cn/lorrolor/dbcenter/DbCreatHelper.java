/*
 * An SQLiteOpenHelper bound to the app context from GlobalUtilFactory. It runs a caller-supplied
 * list of SQL statements when the database file is first created.
 */
package cn.lorrolor.dbcenter;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * Opens one SDK database, creating its tables with the given statements.
 */
public class DbCreatHelper extends SQLiteOpenHelper {
    private final String[] createSqls;

    public DbCreatHelper(String name, int version, String... createSqls) {
        super(GlobalUtilFactory.appContext, name, null, version);
        this.createSqls = createSqls;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : createSqls) {
            // Null or blank entries are skipped, so a caller may leave optional statements as
            // null.
            if (sql != null && sql.trim().length() > 0) {
                db.execSQL(sql);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade reruns the same statements and drops nothing. Every statement therefore has
        // to succeed on a database that already holds the tables.
        onCreate(db);
    }
}
