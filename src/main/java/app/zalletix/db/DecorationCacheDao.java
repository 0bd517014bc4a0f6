/*
 * Maps DecorationCache entities to rows of the DECORATION_CACHE table through greenDAO's
 * AbstractDao, with a Long primary key. Writes go through bindValues, which fills an insert/update
 * statement column by column; reads go through readKey and the two readEntity methods, which pull
 * the same columns from a Cursor starting at a caller-given offset. Column order is fixed by the
 * Property ordinals 0 to 5, and createTable, bindValues and readEntity all follow that order.
 * After an insert, updateKeyAfterInsert writes the new row id back into the entity so later
 * updates and deletes can find it by key.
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
 * DAO for table "DECORATION_CACHE".
*/
public class DecorationCacheDao extends AbstractDao<DecorationCache, Long> {

    /**
     * Table name used in the CREATE/DROP statements below; the SQL there repeats it literally
     * rather than reading this constant.
     */
    public static final String TABLENAME = "DECORATION_CACHE";

    /**
     * Properties of entity DecorationCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based column ordinal. Cursor reads use offset +
         * ordinal, and statement binds use ordinal + 1 because SQLite bind indexes start at 1. Id
         * is the only primary-key property and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property PageId = new Property(2, String.class, "pageId", false, "PAGE_ID");
        public final static Property DecorationData = new Property(3, String.class, "decorationData", false, "DECORATION_DATA");
        /**
         * Tag is a primitive int, matching the NOT NULL INTEGER column, so it is never null on
         * either write or read.
         */
        public final static Property Tag = new Property(4, int.class, "tag", false, "TAG");
        public final static Property CommodityData = new Property(5, String.class, "commodityData", false, "COMMODITY_DATA");
    }

    public DecorationCacheDao(DaoConfig config) {
        super(config);
    }
    
    public DecorationCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DECORATION_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_ID\" TEXT," + // 1: storeId
                "\"PAGE_ID\" TEXT," + // 2: pageId
                "\"DECORATION_DATA\" TEXT," + // 3: decorationData
                "\"TAG\" INTEGER NOT NULL ," + // 4: tag
                "\"COMMODITY_DATA\" TEXT);"); // 5: commodityData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DECORATION_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DecorationCache entity) {
        // Bindings are cleared first because null fields are skipped below; a cleared slot binds
        // as NULL, so a reused statement cannot keep a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound (NULL), which lets the AUTOINCREMENT key assign a new
        // row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
 
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        // Tag is bound unconditionally because the getter returns a primitive int.
        stmt.bindLong(5, entity.getTag());
 
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw android SQLiteStatement; any
     * column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DecorationCache entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
 
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        stmt.bindLong(5, entity.getTag());
 
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 relative to offset; a NULL _id reads back as a null Long instead of
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DecorationCache readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor argument order, which must match the column ordinals.
        // NULL text columns become null, while tag uses getInt directly because its column is NOT
        // NULL.
        DecorationCache entity = new DecorationCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // decorationData
            cursor.getInt(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // commodityData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DecorationCache entity, int offset) {
        // Fills an existing entity in place instead of allocating one, using the same offset +
        // ordinal mapping as the constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecorationData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.getInt(offset + 4));
        entity.setCommodityData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DecorationCache entity, long rowId) {
        // rowId is the id SQLite assigned on insert. It is stored on the entity and also returned
        // as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DecorationCache entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DecorationCache entity) {
        // An entity counts as persisted only if its id is set; a null id means it has not been
        // inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update existing rows of this entity in place.
        return true;
    }

}
