/*
 * Stores chat messages and per-conversation "last message" summaries in SQLite and reads them back
 * as JSONObjects, using the DbCreatHelper passed to getInstance for every database handle. Table
 * names are fetched from NDbManger at each call, never cached. saveMsg parses a message JSON
 * string and asks checkNewMsg whether its msgId already exists, then either inserts a full row or
 * hands off to the private upDateMsg. saveLastMsg does the same for summary rows keyed by
 * templateId and passes the icon to upDateLastMsg through the waiterIcon field, so the two calls
 * must run as one unbroken sequence. Most methods catch and print exceptions, then return null or
 * nothing instead of throwing.
 */
package cn.lorrolor.dbcenter;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XNDbHelper {

    /**
     * Holds only the instance made by the latest getInstance call.
     */
    private static XNDbHelper helper = null;
    /**
     * Source of every readable and writable database handle used below.
     */
    private DbCreatHelper db = null;
    /**
     * Set by saveLastMsg for the update it makes and cleared when it ends; other callers of
     * upDateLastMsg leave the row's icon as it is.
     */
    private String waiterIcon = null;

    private XNDbHelper(DbCreatHelper db) {
        this.db = db;
    }

    /**
     * Each call drops the previous instance and builds a new one bound to the given db, so two
     * calls never return the same object.
     */
    public static XNDbHelper getInstance(DbCreatHelper db) {
        helper = null;
        helper = new XNDbHelper(db);
        return helper;
    }

    /**
     * 存消息到数据库
     */
    public void saveMsg(String msg) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Malformed JSON throws here and is caught below, so nothing is stored; optString
            // returns "" for a missing key, so absent fields are saved as empty strings.
            JSONObject jso = new JSONObject(msg);
            NLogger.t("数据库存消息").json(jso.toString());
            // Element order must match the insert's column list: userId goes to fromUser, toUsers
            // to toUser, converId to conversionId, and so on through waiterId.
            Object[] messageobj = new Object[]{
                    jso.optString("userId"),
                    jso.optString("toUsers"),
                    jso.optString("converId"),
                    jso.optString("msgTime"),
                    jso.optString("msgId"),
                    jso.optString("msgContent"),
                    jso.optString("msgType"),
                    jso.optString("superMsgType"),
                    jso.optString("msgStatus"),
                    jso.optString("subMsgType"),
                    jso.optString("customResId"),
                    jso.optString("waiterId")
            };
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            String tablename = NDbManger.getInstance().getTableName();
            // A msgId already in the table means a second copy of the message, which updates the
            // row instead of adding one; a missing msgId is looked up as "".
            boolean isNewMsg = checkNewMsg(jso.optString("msgId"));
            if (isNewMsg) {
                writableDatabase.execSQL(
                        "insert into " + tablename + "(fromUser,toUser,conversionId,msgTime,msgID," +
                                "msgContent,msgType,superMsgType,msgStatus,subMsgType,customResId,waiterId)" +
                                "values(?,?,?,?,?,?,?,?,?,?,?,?)", messageobj);
                NLogger.t("数据库存消息").i("......新消息存储.....");
            } else {
                // Only msgContent and msgTime are rewritten on this path; status, types and the
                // other fields of the new JSON are not stored.
                upDateMsg(msg);
                NLogger.t("数据库存消息").i("......老消息更新......");

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 更新数据库里的消息
     */
    private void upDateMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Cursor cursor = null;
        try {
            JSONObject jso = new JSONObject(msg);
            String msgContent = jso.optString("msgContent");
            String msgTime = jso.optString("msgTime");
            String msgID = jso.optString("msgId");
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("msgContent", msgContent);
            values.put("msgTime", msgTime);
            // Every row with this msgID is updated; if none matches, update returns 0 and nothing
            // else happens.
            writableDatabase.update(NDbManger.getInstance().getTableName(), values, "msgID=?", new String[]{msgID});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 存模版列表的最后一条消息
     */
    public void saveLastMsg(String templateId,
                            String templateName,
                            String waiterId,
                            String waitername,
                            String lastMsgContent,
                            String unReadMsgCount,
                            String lastMsgTime,
                            String templateIcon) {
        try {
            // The database is opened before the templateId check, so an early return still opens
            // it.
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            if (TextUtils.isEmpty(templateId)) {
                return;
            }
            Object[] messageobj = new Object[]{
                    templateId,
                    templateName,
                    waiterId,
                    waitername,
                    lastMsgContent,
                    unReadMsgCount,
                    lastMsgTime,
                    templateIcon
            };
            // Must be set before upDateLastMsg runs, since that method writes this field instead
            // of taking the icon as a parameter; cleared again in finally.
            waiterIcon = templateIcon;
            String tablename = NDbManger.getInstance().getCustListTableName();
            // Passing true makes the lookup compare templateId rather than waiterId.
            boolean isNewMsg = checkNewMsg(templateId, tablename, true);
            if (isNewMsg) {
                writableDatabase.execSQL(
                        "insert into " + tablename + "(templateId,templateName,waiterId,waiterName,lastMsgContent,unReadMsgCount," +
                                "lastMsgTime,templateIcon)" +
                                "values(?,?,?,?,?,?,?,?)", messageobj);
            } else {
                // Type 1 writes the new content and time and sets the unread count to "0", so the
                // unReadMsgCount argument of saveLastMsg is only used when a row is inserted.
                upDateLastMsg(templateId,
                        templateName,
                        tablename,
                        waiterId,
                        waitername,
                        lastMsgContent,
                        lastMsgTime,
                        1,
                        true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            waiterIcon = null;
        }
    }

    /**
     * Returns false for a blank id or one equal to the current global converId, true otherwise; a
     * null converID throws NullPointerException on trim.
     */
    private boolean checkConverID(String converID) {
        if (converID.trim().length() == 0) {
            return false;
        } else if (converID.equals(GlobalUtilFactory.getGlobalUtil().converId)) {
            return false;
        }
        return true;
    }

    /**
     * 取消息
     *
     * @param toUsers  取谁的消息
     * @param num      一页取几条
     * @param lastTime 为 0 时不限时间，否则只取早于该时间的消息
     */
    public List<JSONObject> selectMsg(String toUsers, int num, long lastTime) {
        NLogger.t("数据库取消息").i("数据库取消息step1,target：%s；lastTime：%s；ntid：%s；uid：%s", toUsers, lastTime, SDKCoreManager.getInstance().getNtid(),
                SDKCoreManager.getInstance().getUserId());
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = db.getReadableDatabase();
            if (TextUtils.isEmpty(toUsers)) {
                return null;
            }
            String where;
            // A lastTime of 0 means the first page; any other value keeps only rows older than it,
            // e.g. 5000 keeps rows with msgTime below 5000.
            if (lastTime == 0)
                where = " where toUser =? and msgType IN (?,?,?,?,?,?)";
            else
                where = " where toUser =? and msgType IN (?,?,?,?,?,?) and msgTime < " + lastTime;

            // Rows come newest first and at most num of them; offset is always 0, so a further
            // page must come from passing a smaller lastTime rather than an offset.
            String sql = "select * from " + NDbManger.getInstance().getTableName() + where + " order by msgTime desc" +
                    " limit " + num + " offset " + 0;

            // The first placeholder is the target user and the next six are the msgType values 11,
            // 12, 13, 15, 14 and 17; rows of any other type are never returned.
            cursor = readableDatabase.rawQuery(sql, new String[]{toUsers,
                    String.valueOf(11), String.valueOf(12),
                    String.valueOf(13),
                    String.valueOf(15), String.valueOf(14),
                    String.valueOf(17)});
            List<JSONObject> msglist = new ArrayList<JSONObject>();
            List<String> msgIdlist = new ArrayList<String>();
            // An empty result returns null, not an empty list, so callers must check for null.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    final String msgtype = cursor.getString(cursor.getColumnIndex("msgType"));
                    final String messageid = cursor.getString(cursor.getColumnIndex("msgID"));
                    final String message = cursor.getString(cursor.getColumnIndex("msgContent"));
                    final String userid = cursor.getString(cursor.getColumnIndex("fromUser"));
                    final String tousers = cursor.getString(cursor.getColumnIndex("toUser"));
                    final String converid = cursor.getString(cursor.getColumnIndex("conversionId"));
                    final String customResId = cursor.getString(cursor.getColumnIndex("customResId"));
                    final String subMsgType = cursor.getString(cursor.getColumnIndex("subMsgType"));
                    final String type = cursor.getString(cursor.getColumnIndex("superMsgType"));
                    final String msgStatus = cursor.getString(cursor.getColumnIndex("msgStatus"));
                    final String waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
                    try {
                        // Parsed inside the inner try, so a row with a non-numeric msgTime is
                        // skipped and the other rows are still returned.
                        final long msgTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("msgTime")));
                        JSONObject jso = new JSONObject();
                        jso.put("msgType", msgtype);
                        jso.put("msgContent", message);
                        jso.put("msgId", messageid);
                        jso.put("userId", userid);
                        jso.put("toUsers", tousers);
                        jso.put("converId", converid);
                        jso.put("msgTime", msgTime);
                        jso.put("superMsgType", type);
                        jso.put("msgStatus", msgStatus);
                        jso.put("subMsgType", subMsgType);
                        jso.put("customResId", customResId);
                        jso.put("waiterId", waiterId);
                        // Rows are sorted by msgTime descending, so when a msgID repeats, only the
                        // newest row is kept.
                        if (!msgIdlist.contains(messageid)) {
                            msglist.add(jso);
                            msgIdlist.add(messageid);
                        }
                        NLogger.t("数据库取消息").i("数据库取消息step2,result：%s", jso.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return null;
            }
            NLogger.t("数据库取消息").i("数据库取消息step3,size：%s", msglist.size());
            return msglist;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 取出 toUsers 最近一条消息（跳过 historytip）及其时间
     */
    public String selectMsg4KF(String toUsers) {
        // Reads at most the two newest rows so one row whose msgID is "historytip" can be skipped;
        // if both rows are historytip, json stays null and the method returns null.
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDatabase = db.getReadableDatabase();
            if (TextUtils.isEmpty(toUsers)) {
                return null;
            }
            cursor = readableDatabase.rawQuery("select * from " + NDbManger.getInstance().getTableName() + " where toUser =? order by " +
                    "msgTime desc" +
                    " limit 0,2", new String[]{toUsers});
            if (cursor != null && cursor.getCount() > 0) {
                JSONObject json = null;
                while (cursor.moveToNext()) {
                    final String messageid = cursor.getString(cursor.getColumnIndex("msgID"));

                    // A row with a null msgID throws here, and the whole method returns null.
                    if (messageid.equals("historytip")) {
                        continue;
                    }
                    final String message = cursor.getString(cursor.getColumnIndex("msgContent"));
                    // The stored msgContent must itself be JSON text; otherwise the method returns
                    // null. The time is added under the lowercase key "msgtime", not "msgTime".
                    json = new JSONObject(message);
                    final long msgTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("msgTime")));
                    json.put("msgtime", msgTime);
                    break;
                }
                if (json != null) {
                    return json.toString();
                }

            } else {
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 按 settingid 删除记录
     */
    public void deleteSettingListItem(String settingid) {
        try {
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            writableDatabase.delete(NDbManger.getInstance().getTableName(), "settingid=?", new String[]{settingid});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
    }

    /**
     * 查最后一条消息
     *
     * @return List<JSONObject> 消息list
     */
    public List<JSONObject> selectLastMsg() {
        Cursor cursor = null;
        try {
            boolean iscf;
            // A hasBeenListType of 0 reads the customer list table; any other value reads the
            // waiter list table.
            if (GlobalUtilFactory.hasBeenListType == 0)
                iscf = true;
            else
                iscf = false;
            SQLiteDatabase readableDatabase = db.getReadableDatabase();
            // The whole table is read with no ORDER BY, so the order of the returned list is not
            // defined.
            cursor = readableDatabase.rawQuery("select * from " + (iscf ? NDbManger.getInstance().getCustListTableName() : NDbManger.getInstance().getWaiterListTableName()), null);
            List<JSONObject> msglist = new ArrayList<JSONObject>();
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    final String templateId = cursor.getString(cursor.getColumnIndex("templateId"));
                    final String templateName = cursor.getString(cursor.getColumnIndex("templateName"));
                    final String waiterId = cursor.getString(cursor.getColumnIndex("waiterId"));
                    final String waiterName = cursor.getString(cursor.getColumnIndex("waiterName"));
                    final String lastMsgContent = cursor.getString(cursor.getColumnIndex("lastMsgContent"));
                    final String unReadMsgCount = cursor.getString(cursor.getColumnIndex("unReadMsgCount"));
                    final String lastMsgTime = cursor.getString(cursor.getColumnIndex("lastMsgTime"));
                    final String templateIcon = cursor.getString(cursor.getColumnIndex("templateIcon"));
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("templateId", templateId);
                        jso.put("templateName", templateName);
                        jso.put("waiterId", waiterId);
                        jso.put("waiterName", waiterName);
                        jso.put("lastMsgContent", lastMsgContent);
                        jso.put("templateIcon", templateIcon);
                        jso.put("lastMsgTime", lastMsgTime);
                        jso.put("unReadMsgCount", unReadMsgCount);
                        NLogger.t("数据库取消息").i("数据库取最后一条消息：%s", jso.toString());
                        msglist.add(jso);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // An empty table gives null rather than an empty list.
                return null;
            }
            return msglist;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 更新数据库里的消息发送状态
     */
    public void upDateMsg(String msgId, int stutas, long msgTime) {
        NLogger.t("数据库存消息").i("数据库更新消息状态msgId：%s；status：%s", msgId, stutas);
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            if (TextUtils.isEmpty(msgId)) {
                return;
            }
            // The stored row is read first so the new status can be merged into its existing
            // content JSON instead of replacing it.
            cursor = writableDatabase.rawQuery("select * from " + NDbManger.getInstance().getTableName() + " where msgID=?", new String[]{msgId});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    final String message = cursor.getString(cursor.getColumnIndex("msgContent"));
                    try {
                        JSONObject jso = new JSONObject(message);
                        // The new time goes into both the content JSON and the msgTime column, so
                        // the sort order in selectMsg matches what the content reports.
                        jso.put("sendstatus", stutas);
                        jso.put("msgTime", msgTime);
                        String msgContent = jso.toString();
                        ContentValues values = new ContentValues();
                        values.put("msgContent", msgContent);
                        values.put("msgTime", msgTime);
                        writableDatabase.update(NDbManger.getInstance().getTableName(), values, "msgID=?", new String[]{msgId});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 更新数据库里的最后一条消息
     */
    public void upDateLastMsg(String templateId,
                              String templateName,
                              String tablename,
                              String waiterId,
                              String waiterName,
                              String lastMsgContent,
                              String lastMsgTime,
                              int type,
                              boolean hasBeenListType) {
        Cursor cursor = null;
        try {
            SQLiteDatabase writableDatabase = db.getWritableDatabase();
            if (TextUtils.isEmpty(templateId)) {
                return;
            }
            // The templateId argument is compared against waiterId when hasBeenListType is false,
            // so callers pass a waiter id there in that mode.
            cursor = writableDatabase.rawQuery("select * from " + tablename +
                    " where " + (hasBeenListType ? "templateId" : "waiterId") + "=?", new String[]{templateId});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        ContentValues values = new ContentValues();
                        String unReadMsgCount = "0";
                        // Type 2 reads the stored count and adds one, e.g. "3" becomes "4"; a null
                        // or non-numeric count throws NumberFormatException, which the silent
                        // inner catch swallows, leaving that row unchanged.
                        if (type == 2) {//未读+1
                            unReadMsgCount = cursor.getString(cursor.getColumnIndex("unReadMsgCount"));
                            unReadMsgCount = (Integer.valueOf(unReadMsgCount) + 1) + "";
                        }

                        // Any type other than 1 or 2 keeps the old content and time but still
                        // overwrites the names and resets the count to "0".
                        if (type == 1 || type == 2) {
                            values.put("lastMsgContent", lastMsgContent);
                            values.put("lastMsgTime", lastMsgTime);
                        }
                        values.put("waiterId", waiterId);
                        values.put("waiterName", waiterName);
                        values.put("templateName", templateName);
                        // Only an update made by saveLastMsg has an icon to write.
                        if (waiterIcon != null) {
                            values.put("templateIcon", waiterIcon);
                        }
                        values.put("unReadMsgCount", unReadMsgCount);
                        // The update uses the same key column and value as the select, so it
                        // writes every matching row, not just the one under the cursor.
                        writableDatabase.update(tablename, values, (hasBeenListType ? "templateId" : "waiterId") + "=?", new String[]{templateId});
                    } catch (Exception e) {
                    }
                }
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 删除 消息
     */
    public boolean deleteMsg(String msgId) {
        NLogger.t("数据库存消息").i("数据库删除某一条消息msgId：%s；", msgId);
        try {
            SQLiteDatabase readableDatabase = db.getWritableDatabase();
            // Every row with this msgID is deleted.
            readableDatabase.delete(NDbManger.getInstance().getTableName(), "msgID=?", new String[]{msgId});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        }
        return false;
    }

    /**
     * Returns true when no row has this msgID, and also when the query throws, so saveMsg then
     * inserts; a failure to open the database is not caught here and reaches saveMsg's own catch.
     */
    public boolean checkNewMsg(String msgid) {
        boolean isNew = true;
        SQLiteDatabase readableDatabase = db.getReadableDatabase();
        String tablename = NDbManger.getInstance().getTableName();
        try (Cursor cursor = readableDatabase.rawQuery("select * from " +
                tablename + " where msgID=?", new String[]{msgid})) {
            if (cursor != null && cursor.getCount() > 0) {
                isNew = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNew;
    }

    /**
     * Unlike the public overload, a failed query returns false, so saveLastMsg takes the update
     * path instead of inserting a possible second row.
     */
    private boolean checkNewMsg(String templateId, String tablename, boolean iscf) {
        Cursor cursor = null;
        boolean isNew = true;
        try {
            SQLiteDatabase readableDatabase = db.getReadableDatabase();
            cursor = readableDatabase.rawQuery("select * from " + tablename + " where " + (iscf ? "templateId" : "waiterId") + "=?", new String[]{templateId});
            if (cursor != null && cursor.getCount() > 0) {
                isNew = false;
            } else {
                isNew = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            isNew = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isNew;
    }
}
