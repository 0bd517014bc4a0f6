/*
 * Maps RemindCache objects to the three-column REMIND_CACHE table through hooks that greenDAO's
 * AbstractDao calls. bindValues copies an entity into statement slots 1 to 3, and the readEntity
 * and readKey methods copy columns back from a cursor. updateKeyAfterInsert stores the row id
 * SQLite assigned in the entity. The column order _id, STORE_ID, DATE must match the Property
 * ordinals, the bind indexes and the cursor offsets; changing one without the others puts values
 * in the wrong fields.
 */
package app.zalletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_CACHE".
 */
public class RemindCacheDao extends AbstractDao<RemindCache, Long> {

    public static final String TABLENAME = "REMIND_CACHE";

    /**
     * Properties of entity RemindCache.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the positions added to the cursor offset in readEntity; Id is the
         * primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
    }

    public RemindCacheDao(DaoConfig config) {
        super(config);
    }

    public RemindCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the text begins CREATE TABLE IF NOT EXISTS, so running it on an
        // existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + //
                "\"STORE_ID\" TEXT," + //
                "\"DATE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindCache entity) {
        // Bindings are cleared first because null fields are skipped below; without this a null
        // storeId would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindCache entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so with offset 4 the key comes from
        // column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RemindCache readEntity(Cursor cursor, int offset) {
        return new RemindCache(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * Refills an existing instance in place, with the same null handling as the overload that
     * constructs a new one.
     */
    @Override
    public void readEntity(Cursor cursor, RemindCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(RemindCache entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so hasKey returns true for it
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RemindCache entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RemindCache entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
