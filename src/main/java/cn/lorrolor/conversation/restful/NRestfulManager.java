/*
 * Issues the SDK's REST GET requests for conversation lists, message history, reception templates
 * and nearest contacts. Each method looks up a server map from SDKCoreManager by a label, appends
 * query parameters to its base address, calls NHttpUitls.doGet and reads the response entry under
 * key "10". Both history methods pass each returned record through RemoteNotifySendMessage in
 * history mode. They store only records whose messageid XNDbHelper reports as new, so re-fetching
 * a page does not duplicate rows. Results come back as return values; nearest contacts are instead
 * delivered through a RequestCallback on the calling thread.
 */
package cn.lorrolor.conversation.restful;

import android.text.TextUtils;

import cn.lorrolor.conversation.receive.RemoteNotifySendMessage;
import cn.lorrolor.conversation.restful.nearestList.RequestCallback;
import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;
import cn.lorrolor.conversation.restful.templateid.TemplateidManager;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.dbcenter.XNDbHelper;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Restful 请求：会话列表、历史消息、接待组列表、最近联系人
 */
public class NRestfulManager {
    private static NRestfulManager manager = null;

    private NRestfulManager() {

    }

    /**
     * Creates the instance lazily on the first call and returns that same instance afterwards.
     */
    public static NRestfulManager getInstance() {
        if (manager == null) {
            manager = new NRestfulManager();
        }
        return manager;
    }

    /**
     * 获取某个人的会话列表
     */
    public JSONArray getCoversationListByUserid(String siteid, String autoUserid) {
        // Returns the converids array from the response. Returns null when the response entry is
        // empty, is not a JSON object or has no converids. count=5 fixes the request size at five.
        Map<String, String> mapConvers;
        HashMap<String, String> tokenMap;
        Map<String, String> server = SDKCoreManager.getInstance().getServer("会话列表");
        String waiterServer = server.get("waiterServer");
        // 获取会话列表地址
        String url = new StringBuilder().append(waiterServer)
                .append("/evs/").append(siteid)
                .append("/storage/conversationstorage")
                .append("?a=gcc")
                .append("&customerid=").append(autoUserid)
                .append("&count=5").toString();
        // 随请求附带 token
        tokenMap = new HashMap<String, String>();
        // This is the only method here that sends the token map with its GET; the others build one
        // but call doGet without it.
        tokenMap.put("action", SDKCoreManager.getInstance().getToken());
        mapConvers = NHttpUitls.getInstance().doGet(url, tokenMap);
        NLogger.t("会话列表").d("获取某个人会话列表的url: %s; 结果： %s", url, mapConvers.toString());
        // Only the entry under "10" of the doGet map is read as the body; the other entries are
        // ignored.
        String conversStr = mapConvers.get("10");
        try {
            if (!TextUtils.isEmpty(conversStr)) {
                JSONObject jsonConvers = new JSONObject(conversStr);
                return jsonConvers.optJSONArray("converids");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据converid获取历史消息
     */
    public List<String> getHistoryMsgByConverId(String siteId, String converid, int page, int per_page, int order) {
        // Fetches one page of messages for converid, saves the new ones and returns those kept by
        // the templateId test below.
        Map<String, String> mapRequest = null;
        HashMap<String, String> tokenMap;
        Map<String, String> server = SDKCoreManager.getInstance().getServer("历史消息");
        String waiterServer = server.get("waiterServer");
        // 获取历史消息地址
        String url = new StringBuilder().append(waiterServer)
                .append("/evs/").append(siteId)
                .append("/storage/conversationstorage")
                .append("?a=gcm")
                .append("&converid=").append(converid)
                .append("&page=").append(page)
                .append("&per_page=").append(per_page)
                .append("&order=").append(order).toString();
        tokenMap = new HashMap<String, String>();
        // The logged token figure, startTime1 minus startTime, is zero or negative because
        // startTime1 is read before getToken and startTime after it.
        long startTime1 = System.currentTimeMillis();
        tokenMap.put("action", SDKCoreManager.getInstance().getToken());

        long startTime = System.currentTimeMillis();
        mapRequest = NHttpUitls.getInstance().doGet(url);
        NLogger.t("业务层历史消息").i("获取历史消息的url: %s; 结果：%s", url, mapRequest.toString());
        String maxStr = mapRequest.get("10");
        try {
            if (!TextUtils.isEmpty(maxStr)) {
                long endTime = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到历史消息的时间：" + (endTime - startTime) + ";token" + (startTime1 - startTime));
                List<String> listMessage = null;
                listMessage = new ArrayList<>();
                // The response must be a JSON array of message objects. A parse error or a
                // non-object element aborts the loop and returns null, while rows already saved
                // stay in the database.
                JSONArray jsonIds = new JSONArray(maxStr);
                int len = jsonIds.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonIds.getJSONObject(i);
                    // History mode makes the parser return an empty string for sys other than 0,
                    // so such records are neither saved nor returned.
                    RemoteNotifySendMessage remoteNotifySendMessage = new RemoteNotifySendMessage(jsonObject, true);
                    String resultMsgStr = remoteNotifySendMessage.parseSendMessageJson(jsonObject);
                    if (!TextUtils.isEmpty(resultMsgStr)) {
                        String messageId = jsonObject.optString("messageid", "");
                        XNDbHelper xnDbHelper = NDbManger
                                .getInstance().getNDBHelper();
                        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                        // Without a database helper or GlobalUtil, the record is skipped and
                        // isLoadHistory is not touched.
                        if (xnDbHelper != null && globalUtil != null) {
                            // checkNewMsg gates insertion, so a messageid that is already stored
                            // is not saved again.
                            if (xnDbHelper.checkNewMsg(messageId)) {// 消息id不存在才入库
                                xnDbHelper.saveMsg(resultMsgStr);
                                // converid is the method argument, so this test gives the same
                                // answer for every record on the page: either all new records are
                                // returned or none are.
                                if (converid.startsWith(globalUtil.templateId)) {
                                    listMessage.add(resultMsgStr);
                                }
                                // After the loop, isLoadHistory reflects the last record
                                // processed: false if it was new, true if it was already stored.
                                globalUtil.isLoadHistory = false;
                            } else {
                                globalUtil.isLoadHistory = true;
                            }
                        }
                    }
                }
                // An empty list means the page held nothing new to keep; null means there was no
                // response body or a failure occurred.
                return listMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 历史按照组进行分组
     */
    public List<String> getHistoryMsgByConverid(String siteId, String converid, int page, int per_page, int order) {
        // Same request and storage as getHistoryMsgByConverId, but every newly saved record is
        // returned regardless of templateId, and isLoadHistory is left untouched.
        Map<String, String> mapRequest = null;
        HashMap<String, String> tokenMap;
        Map<String, String> server = SDKCoreManager.getInstance().getServer("历史消息");
        String waiterServer = server.get("waiterServer");
        // 获取历史消息地址
        String url = new StringBuilder().append(waiterServer)
                .append("/evs/").append(siteId)
                .append("/storage/conversationstorage")
                .append("?a=gcm")
                .append("&converid=").append(converid)
                .append("&page=").append(page)
                .append("&per_page=").append(per_page)
                .append("&order=").append(order).toString();
        tokenMap = new HashMap<String, String>();
        long startTime1 = System.currentTimeMillis();
        tokenMap.put("action", SDKCoreManager.getInstance().getToken());

        long startTime = System.currentTimeMillis();
        mapRequest = NHttpUitls.getInstance().doGet(url);
        NLogger.t("业务层历史消息").i("获取历史消息的url: %s; 结果：%s", url, mapRequest.toString());
        String maxStr = mapRequest.get("10");
        try {
            if (!TextUtils.isEmpty(maxStr)) {
                long endTime = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到历史消息的时间：" + (endTime - startTime) + ";token" + (startTime1 - startTime));
                List<String> listMessage = null;
                listMessage = new ArrayList<>();
                JSONArray jsonIds = new JSONArray(maxStr);
                int len = jsonIds.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonIds.getJSONObject(i);
                    RemoteNotifySendMessage remoteNotifySendMessage = new RemoteNotifySendMessage(jsonObject, true);
                    String resultMsgStr = remoteNotifySendMessage.parseSendMessageJson(jsonObject);
                    if (!TextUtils.isEmpty(resultMsgStr)) {
                        String messageId = jsonObject.optString("messageid", "");
                        XNDbHelper xnDbHelper = NDbManger
                                .getInstance().getNDBHelper();
                        // The short-circuit order means checkNewMsg runs only when the helper
                        // exists.
                        if (xnDbHelper != null && xnDbHelper.checkNewMsg(messageId)) {// 消息id不存在才入库
                            xnDbHelper.saveMsg(resultMsgStr);
                            listMessage.add(resultMsgStr);
                        }
                    }
                }
                return listMessage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取我的接待组
     */
    public List<TemplateIdInfo> getTemplateInfoList() {
        // Returns null without sending a request when no server map is registered under this
        // label. Otherwise TemplateidManager fetches and parses the list from the template URL.
        List<TemplateIdInfo> list = null;
        Map<String, String> serve = SDKCoreManager.getInstance().getServer("接待组列表");
        if (serve == null) return null;
        // 获取接待组列表的url
        String requestURL = new StringBuilder().append(serve.get("waiterServer"))
                .append("/evs/").append(GlobalUtilFactory.siteId)
                .append("/template").toString();
        list = TemplateidManager.getInstance().getTemplateidInfo(requestURL);
        return list;
    }

    /**
     * 获取最近联系人
     *
     * @param per_page 每页多少条
     * @param page     第几页
     * @param callback 请求回调
     */
    public void getNearestCustomers(int per_page, int page, RequestCallback callback) {
        Map<String, String> server = SDKCoreManager.getInstance().getServer("最近联系人");
        HashMap<String, String> tokenMap;
        String resultStr;
        if (server != null) {
            // The query uses the static siteId and the SDK's ntid as kfId, with per_page and page
            // passed through unchanged.
            String nearestContactUrl = server.get("nCrocodileServer") + "/nearest/getNearestCustomer?siteId="
                    + GlobalUtilFactory.siteId + "&kfId=" + SDKCoreManager.getInstance().getNtid()
                    + "&per_page=" + per_page + "&page=" + page;
            tokenMap = new HashMap<String, String>();
            tokenMap.put("action", SDKCoreManager.getInstance().getToken());
            // The entry under "10" may be null, and it is passed to the callback as is; no parsing
            // happens here.
            resultStr = (NHttpUitls.getInstance().doGet(nearestContactUrl)).get("10");
            // The callback runs on the calling thread after doGet returns. It is never called when
            // no server map exists, so a caller waiting on it gets no response in that case.
            callback.requestCallback(resultStr);
        }
    }
}
