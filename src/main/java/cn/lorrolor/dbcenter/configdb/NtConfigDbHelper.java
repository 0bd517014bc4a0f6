/*
 * Keeps named settings as a JSON object stored in one TEXT column of row _id 0 of the nt_config
 * table, reached through a lazily created singleton. setConfigDBKeyName picks that column and must
 * be called before any get or put. Each put reads the whole JSON from the database, changes one
 * key and writes the whole string back through saveRow. Each get re-reads the JSON and falls back
 * to a default. Database errors are caught, so reads yield defaults and writes are dropped.
 */
package cn.lorrolor.dbcenter.configdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.lorrolor.dbcenter.DbCreatHelper;

import org.json.JSONObject;

/**
 * 保存基础数据表
 */
public class NtConfigDbHelper {
    /**
     * Also passed to DbCreatHelper, so it names both the database and its one table.
     */
    private static final String CONFIG_DB_NAME = "nt_config";
    private DbCreatHelper dbCreatHelper = null;
    private static NtConfigDbHelper instance = null;
    /**
     * Must be one of the TEXT columns created in getCreateConfigSql; the put and get calls that
     * follow all share that one column's JSON value.
     */
    private String configDBKeyName;

    private NtConfigDbHelper() {
        if (dbCreatHelper == null) {
            try {
                // If this throws, dbCreatHelper stays null; later calls then throw inside their
                // try blocks, so gets return defaults and puts save nothing.
                dbCreatHelper = new DbCreatHelper(CONFIG_DB_NAME, 2, getCreateConfigSql());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created on first call, with no locking, and reused after that.
     */
    public static NtConfigDbHelper getInstance() {
        if (instance == null) {
            instance = new NtConfigDbHelper();
        }
        return instance;
    }

    public void setConfigDBKeyName(String configDBKeyName) {
        this.configDBKeyName = configDBKeyName;
    }

    /**
     * 存入指定名字key对应的int类型的值
     *
     * @param key   需要设置的key
     * @param value 需要设置的value
     */
    public void putInt(String key, int value) {
        try {
            // Read-modify-write on the whole object: with {"a":1} stored, putInt("b", 2) writes
            // {"a":1,"b":2}.
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);

            ContentValues values = new ContentValues();
            values.put(configDBKeyName, jsonObject.toString());
            SQLiteDatabase sqlDateBase;
            sqlDateBase = dbCreatHelper.getWritableDatabase();
            saveRow(sqlDateBase, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);
            ContentValues values = new ContentValues();
            values.put(configDBKeyName.toString(), jsonObject.toString());
            SQLiteDatabase sqlDateBase;
            sqlDateBase = dbCreatHelper.getWritableDatabase();
            saveRow(sqlDateBase, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存入指定名字key对应的String类型的值
     *
     * @param key   需要设置的key
     * @param value 需要设置的value
     */
    public void putString(String key, String value) {
        try {
            SQLiteDatabase sqlDateBase;
            // org.json's put with a null value removes the key, so putString(key, null) deletes
            // it.
            sqlDateBase = dbCreatHelper.getWritableDatabase();
            JSONObject jsonObject = getJson();
            jsonObject.put(key, value);
            ContentValues values = new ContentValues();
            values.put(configDBKeyName, jsonObject.toString());
            saveRow(sqlDateBase, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得一个int类型的值
     *
     * @param key key
     * @return 返回存入的int值，不存在时返回0
     */
    public int getInt(String key) {
        // optInt gives 0 when the key is absent and also converts numeric strings, so "5" returns
        // 5.
        return getJson().optInt(key);
    }

    public int getInt(String key, int defaultKey) {
        return getJson().optInt(key, defaultKey);
    }

    public boolean getBoolean(String key, boolean b) {
        return getJson().optBoolean(key, b);
    }

    /**
     * 获得一个String类型的值
     *
     * @param key key
     * @return 返回存入的String值，不存在时返回空字符串
     */
    public String getString(String key) {
        // optString gives an empty string when the key is absent.
        return getJson().optString(key);
    }

    public String getString(String key, String defaultStr) {
        return getJson().optString(key, defaultStr);
    }

    /**
     * Updates the row with _id 0, or inserts it when it is absent.
     */
    private static void saveRow(SQLiteDatabase sqlDateBase, ContentValues values) {
        // update returns the number of changed rows, and 0 means row 0 does not exist yet. Only
        // the chosen column is written, so other columns of that row keep their values.
        if (sqlDateBase.update(CONFIG_DB_NAME, values, "_id = ?", new String[]{"0"}) == 0) {
            values.put("_id", 0);
            sqlDateBase.insert(CONFIG_DB_NAME, null, values);
        }
    }

    /**
     * 从数据库获取最新的JSON对象数据，失败时返回空对象
     */
    private JSONObject getJson() {
        SQLiteDatabase sqlDateBase;
        Cursor cursor = null;
        try {
            sqlDateBase = dbCreatHelper.getWritableDatabase();
            // No selection is given, so moveToNext lands on the first row. An empty table, or a
            // null or malformed value, throws, and the empty object below is returned.
            cursor = sqlDateBase.query(CONFIG_DB_NAME, new String[]{configDBKeyName}, null, null, null, null, null);
            cursor.moveToNext();
            String json = cursor.getString(0);
            return new JSONObject(json);
        } catch (Exception e) {
        } finally {
            // Runs on both the success and the failure path, so the cursor is closed either way.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new JSONObject();
    }

    /**
     * 创建配置表的SQL语句
     */
    private static String getCreateConfigSql() {
        String createSql;
        // Twelve TEXT columns, each a possible configDBKeyName. "if not exists" makes repeated
        // creation harmless.
        createSql = "create table if not exists " + CONFIG_DB_NAME + "(_id integer primary key autoincrement,"
                + "callback" + " TEXT," + "token" + " TEXT," + "ntid" + " TEXT," + "app" + " TEXT," + "localConfig" + " TEXT," + "NMachineid" + " TEXT," +
                "chatwindowsettings" + " TEXT," + "saveServer" + " TEXT," + "ntloginuserinfo" + " TEXT," + "UPLOAD_PUSH" + " TEXT," + "ENABLE_INPUT_GUIDE" + " TEXT," + "sdkParamData" + " TEXT)";
        return createSql;
    }

}
