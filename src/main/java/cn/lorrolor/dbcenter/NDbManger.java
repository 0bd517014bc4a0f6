/*
 * Builds database and table names for the current user and client type, composes the create-table
 * statements, and hands them to a DbCreatHelper, from which an XNDbHelper is obtained. One shared
 * instance keeps that helper and the last computed name. createDb fills both under a private lock,
 * then wakes any thread blocked in getNDBHelper, which waits up to two seconds for this. The
 * table-name getters rebuild names from the stored name, so they depend on createDb having stored
 * one first.
 */
package cn.lorrolor.dbcenter;

import android.text.TextUtils;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据库管理类
 * 主要用于创建数据库
 */
public class NDbManger {
    private static NDbManger manager = null;//单例

    private String tableName = null;//WAITER数据库标识
    private String tableNameCust = null;//cust数据库标识
    private XNDbHelper nDbHelper = null;//帮助管理类
    /**
     * The same string is the prefix added to caller-supplied names and the only key ever used in
     * dNameMap.
     */
    private String dbNameKey = "lorrolor";//数据库名前缀，同时作为名称映射的键

    private String tableCustomerList; //客户列表标示
    private String tableNameWaiter;//客服列表标示

    /**
     * Keyed by the full message table name, so a later createDb for the same name replaces the
     * earlier DbCreatHelper.
     */
    private Map<String, DbCreatHelper> dbMap = new HashMap<String, DbCreatHelper>();//用于维护数据库列表
    private Map<String, String> dNameMap = new HashMap<String, String>();//用于维护不同数据库名称

    /**
     * A zero-length array used only as a monitor: createDb holds it while building and calls
     * notifyAll on it, and getNDBHelper waits on it.
     */
    private final byte[] lock = new byte[0];           //线程锁

    /**
     * 私有构造方法，单例
     */
    private NDbManger() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static NDbManger getInstance() {
        if (manager == null) {
            manager = new NDbManger();
        }
        return manager;
    }

    /**
     * 初始化数据库，将各数据库名和数据库标识合并创建完整的数据库名
     */
    public XNDbHelper createDb(String dName) {

        NLogger.i("创建数据库名称:" + dName);
        synchronized (lock) {
            // Without the global utility object no name can be resolved, so the method returns
            // null before any field is changed.
            GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
            if (null == util) {
                return null;
            }

            String tName;
            // An empty or null name falls back to the default user id without the "lorrolor"
            // prefix. A given name is prefixed, so "a-b_c" becomes "ntalkerabc" after the
            // replacements below.
            if (TextUtils.isEmpty(dName)) {
                //若是数据库名为空，则传入默认用户id
                tName = util.getDefaultUserId();
            } else {
                tName = dName;
                tName = dbNameKey + tName;
            }
            tName = tName.replace("-", "");//去掉不合法的符号
            tName = tName.replace("_", "");//去掉不合法的符号

            // 多客户端有各自数据库标识
            if (GlobalUtilFactory.clientType == 1) {

                tableName = "vistor" + tName;
                //客户列表名称
                tableCustomerList = "templateIdList" + tName;

            } else {
                tableName = "waiter" + tName;
                tableNameCust = "templateIdList" + tName;
            }

            //创建数据库
            String sql = getSqls(tableName);
            DbCreatHelper dbCreatHelper;

            // Client type 2 passes an empty string as a fifth statement after the message and
            // template list statements. Any other type uses the four-argument constructor with
            // just those two statements.
            if (GlobalUtilFactory.clientType == 2) {

                //客服端
                String waiterListSql = "";
                String customerListSql = getTemplateListSqls(tableNameCust);

                dbCreatHelper = new DbCreatHelper(tName,
                        1,
                        sql,
                        customerListSql,
                        waiterListSql
                );

            } else {

                //客户端
                String tem = getTemplateListSqls(tableCustomerList);
                dbCreatHelper = new DbCreatHelper(tName,
                        1,
                        sql,
                        tem);
            }

            dbMap.put(tableName, dbCreatHelper);

            // nDbHelper is assigned before notifyAll below, so a thread woken in getNDBHelper sees
            // the new helper.
            nDbHelper = XNDbHelper.getInstance(dbCreatHelper);
            // The getters below read the name from this single "lorrolor" key, so they reflect only
            // the most recent createDb call.
            dNameMap.put(dbNameKey, tName);

            try {
                // Wakes threads waiting in getNDBHelper; the call is legal here because this
                // thread holds the monitor of lock.
                lock.notifyAll();
            } catch (Exception e) {

            }
            return nDbHelper;
        }
    }

    /**
     * 获取XNDbHelper，未创建时最多等待2秒
     */
    public XNDbHelper getNDBHelper() {

        // Once a helper exists it is returned without taking the lock.
        if (nDbHelper != null) {
            return nDbHelper;
        }
        synchronized (lock) {
            // Waits only once, for at most 2000 ms. On timeout, interruption or an early wake-up,
            // the current value is returned, and it may still be null.
            if (nDbHelper == null) {
                try {
                    lock.wait(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return nDbHelper;
        }
    }

    /**
     * 获得表名
     */
    public String getTableName() {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        if (null == util) {
            return null;
        }

        // Rebuilds and overwrites the tableName field from the last stored name, using the same
        // prefix choice as createDb.
        String tName = dNameMap.get(dbNameKey);

        if (GlobalUtilFactory.clientType == 1) {
            tableName = "vistor" + tName;
        } else {
            tableName = "waiter" + tName;
        }
        return tableName;
    }

    public String getCustListTableName() {
        String tName = dNameMap.get(dbNameKey);
        // Uses the same "templateIdList" prefix as the list table created in createDb.
        return "templateIdList" + tName;
    }

    public String getWaiterListTableName() {
        String tName = dNameMap.get(dbNameKey);
        // Composes the name from the last stored name; createDb creates no table under the
        // "waiterList" prefix.
        return "waiterList" + tName;
    }

    // 消息表建表语句
    private String getSqls(String dbName) {
        // The name is concatenated straight into SQL, so it must already be a valid identifier,
        // and "if not exists" leaves an existing table untouched on repeated createDb calls.
        return "create table if not exists " + dbName + "("
                + "id integer primary key autoincrement,"
                + "fromUser TEXT,"
                + "toUser TEXT,"
                + "conversionId TEXT,"
                + "msgTime TEXT," //消息时间
                + "msgID TEXT," //消息id
                + "msgContent TEXT," //消息内容
                + "msgType TEXT," //消息类型
                + "superMsgType TEXT,"
                + "msgStatus TEXT," //消息发送状态
                + "subMsgType TEXT,"
                + "customResId TEXT,"
                + "waiterId TEXT"
                + ")";
    }

    // 客户模板和客服模板相同
    private String getTemplateListSqls(String dbName) {
        // One shape serves the template list table for both client types; counts and times are
        // stored as TEXT.
        return "create table if not exists " + dbName + "("
                + "id integer primary key autoincrement,"
                + "templateId TEXT, "
                + "templateName TEXT, "
                + "waiterId TEXT, "
                + "waiterName TEXT,"
                + "lastMsgContent TEXT,"
                + "unReadMsgCount TEXT, "
                + "lastMsgTime TEXT, "
                + "templateIcon TEXT"
                + ")";
    }

    /**
     * Customer list variant, with customerId and customerIcon in place of the template and waiter
     * columns.
     */
    public String getCustomerListSqls(String dbName) {
        return "create table if not exists " + dbName + "("
                + "id integer primary key autoincrement,"
                + "customerId TEXT, "
                + "templateName TEXT, "
                + "lastMsgContent TEXT,"
                + "unReadMsgCount TEXT, "
                + "lastMsgTime TEXT, "
                + "customerIcon TEXT"
                + ")";
    }

    /**
     * Waiter list variant, keyed by waiterId and waiterName, with no template columns other than
     * the icon.
     */
    public String getWaiterListSqls(String dbName) {
        return "create table if not exists " + dbName + "("
                + "id integer primary key autoincrement,"
                + "waiterId TEXT, "
                + "waiterName TEXT, "
                + "lastMsgContent TEXT,"
                + "unReadMsgCount TEXT, "
                + "lastMsgTime TEXT, "
                + "templateIcon TEXT"
                + ")";
    }
}
