/*
 * Loads the chat window settings for the current site, applies them to the shared
 * NConversationManager and NBusinessConditionQuerier timeouts, and reports them to an
 * NConverCoreListener. It also holds plain blocking fetches for conversation summaries, fast
 * responses and fast questions, and a leave-message post. Settings text is cached through
 * SDKCoreManager config in the "chatwindowsettings" group, under GlobalUtilFactory.siteId, with
 * its fetch time under "settingsInfoTime". initSettingsInfo refreshes that cache on a pool thread.
 * getChatWindowSettings parses the cached text or the built-in default first, then fetches from
 * the server on the calling thread and parses again when the server text differs, which also saves
 * it.
 */
package cn.lorrolor.settings;

import android.text.TextUtils;

import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.conversation.send.NFastQuestion;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance serves all callers. Its fields are constants, so the settings themselves
 * live in SDKCoreManager config and in NConversationManager fields.
 */
public class SettingsManager {


    /**
     * Created lazily by getInstance and set back to null by destroyInstatnce.
     */
    private static SettingsManager settingsmanager = null;
    /**
     * 10 * 60 * 1000 = 600000 ms, used for sdkdisconnecttime when the sdk object lacks that key.
     * The built-in defaultSetting has no sdkdisconnecttime; its 300000 sits under
     * data.disconnectionTime, which parseSetting never reads. Parsing the default therefore yields
     * 600000.
     */
    private int defaultDisconnectTime = 10 * 60 * 1000;
    /**
     * Settings used when nothing is cached, shaped like a server reply: code 200, success true,
     * and data holding leaveMsg with four params, autoconnect 1, an sdk block of flags and an
     * empty fastQuestion. Parsing it gives useable 1, so leave messages are available, and plan 1.
     */
    private final String defaultSetting =
            "{\"msg\":\"获取成功\",\"code\":200,\"data\":{\"leaveMsg\":" +
                    "{\"is_replay_email\":1,\"open_type\":0,\"is_replay_sms\":0,\"updateTime\":0," +
                    "\"params\":[{\"isRequired\":0," +
                    "\"name\":\"name\",\"show\":1,\"rank\":1,\"message\":\"请输入您的昵称\"," +
                    "\"title\":\"姓名\",\"type\":\"text\",\"value\":\"请填写您的真实姓名\"}," +
                    "{\"isRequired\":0,\"name\":\"phone\",\"show\":1,\"rank\":2," +
                    "\"message\":\"请填写移动电话号码\",\"title\":\"电话\",\"type\"" +
                    ":\"text\",\"value\":\"请填写移动电话号码\"},{\"isRequired\":0,\"name\":\"email\"," +
                    "\"show\":1,\"rank\":3,\"message\":\"电子邮箱地址格式错误\",\"title\":\"邮箱\"," +
                    "\"type\":\"text\",\"value\":\"请填写您的邮箱地址\"},{\"isRequired\":0," +
                    "\"name\":\"content\",\"show\":1,\"rank\":4," +
                    "\"message\":\"留言内容不能为空\",\"title\":\"留言\",\"type\":\"textarea\",\"value\"" +
                    ":\"请将您的问题详细写下，我们会尽快与您联系。\"}],\"templateid\":\"\",\"url\"" +
                    ":\"\",\"updater\":\"\",\"noticeContent\":\"公告内容：\\n请留下您的信息，" +
                    "客服会在第一时间回复您的消息\",\"createrTime\":1494403730309,\"useable\"" +
                    ":1,\"isNotice\":0,\"emailContent\":\"邮件内容\",\"creater\":\"admin\"," +
                    "\"smsContent\":\"短信内容\",\"siteid\":\"\",\"plan\":1},\"chatwindowid\":1," +
                    "\"name\":\"\",\"logo\":\"\",\"autoconnect\":1," +
                    "\"sdk\":{\"voice_recognition_position\":1,\"enable_smallVideo\":1," +
                    "\"enable_voiceInfo\":1,\"enable_face\":1," +
                    "\"enable_picture\":1,\"enable_evaluate\":1,\"enable_voice_recognition\":1," +
                    "\"enable_staffservice\":1},\"disconnectionTime\":300000,\"fastQuestion\":[]}," +
                    "\"success\":true}";


    /**
     * 单例(私有化构造函数)
     */
    private SettingsManager() {
    }

    /**
     * 获取单例方法
     */
    public static SettingsManager getInstance() {
        if (settingsmanager == null) {
            settingsmanager = new SettingsManager();
        }
        return settingsmanager;
    }

    /**
     * 销毁单例
     */
    public void destroyInstatnce() {
        // Callers that already hold the old instance keep using it. Only the next getInstance call
        // builds a new one.
        if (settingsmanager != null) {
            settingsmanager = null;
        }
    }

    /**
     * Only refreshes the cache. Nothing is parsed and no listener is told, so new text takes
     * effect on a later getChatWindowSettings call.
     */
    public void initSettingsInfo() {

        // The default "0" makes the first run always fetch. A stored value that is not numeric
        // makes Long.valueOf below throw NumberFormatException.
        String lastT = (String) SDKCoreManager.getInstance().getConfig("settingsInfoTime", "0", "chatwindowsettings");
        final long nowT = System.currentTimeMillis();
        // Age is in seconds. With a stored "0" it equals the current epoch seconds, far above the
        // threshold.
        long dP = (nowT - Long.valueOf(lastT)) / 1000;
        // 2 * 24 * 3600 = 172800 seconds. The cache is refetched only when it is older than that.
        if (dP > 2 * 24 * 3600)// 缓存两天重新获取设置
        {
            final Map<String, String> servers = SDKCoreManager.getInstance().getServer("聊窗设置");

            // The fetch runs on a pool thread because getInfoFromNet does a blocking GET. nowT is
            // taken before the fetch, so the saved time is when the age check ran, not when the
            // reply arrived.
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    String netStr = "";
                    GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                    netStr = getInfoFromNet(globalUtil, servers);
                    // Only a non-empty result is stored together with its time, so a failed or
                    // empty fetch keeps the cached settings and is tried again on the next call.
                    if (!TextUtils.isEmpty(netStr)) {
                        // The time is written before the content. Both writes happen only after a
                        // non-empty reply.
                        SDKCoreManager.getInstance().saveConfig("settingsInfoTime", nowT + "", "chatwindowsettings");
                        SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.siteId, netStr, "chatwindowsettings");
                    }
                }

            });
        }


    }


    /**
     * 获取聊窗设置信息
     *
     * @param appkey            合作商
     * @param callbackListener  回调接口
     *
     */
    public void getChatWindowSettings(final String appkey, final NConverCoreListener callbackListener) {
        // Everything here runs on the caller's thread, including the network request, so the
        // caller is blocked until the server answers or fails. The listener can receive two rounds
        // of callbacks: one from the cached or default text and one from the server text.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();


        if (globalUtil != null) {
            // Resets the shared leaveMsgNotice before any settings are applied again.
            GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = null;
            String settingsInfo = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.siteId, "", "chatwindowsettings");
            // An empty cache falls back to defaultSetting, so the local parse below always runs.
            if (TextUtils.isEmpty(settingsInfo)) {
                settingsInfo = defaultSetting;
            }

            boolean isLocal;

            if (!TextUtils.isEmpty(settingsInfo)) {

                isLocal = true;
                // The local parse passes isLocal true, so parseSetting does not write the cached
                // text back.
                parseSetting(appkey, callbackListener, settingsInfo, isLocal);
            }
            final Map<String, String> servers = SDKCoreManager.getInstance().getServer("聊窗设置");
            final GlobalUtil finalGlobalUtil = globalUtil;
            final String finalSettingsInfo = settingsInfo;
            String settingsInfoNet = getInfoFromNet(finalGlobalUtil, servers);
            // Compares the whole text. An identical reply skips a second parse and save. A
            // different reply is parsed with isLocal false, which stores it under siteId, but
            // settingsInfoTime is not updated here.
            if (!TextUtils.isEmpty(settingsInfoNet) && !settingsInfoNet.equals(finalSettingsInfo)) {
                isLocal = false;
                parseSetting(appkey, callbackListener, settingsInfoNet, isLocal);
            }


        }


    }

    /**
     * Returns "" when globalUtil is null, the network check fails, servers is null or any
     * exception occurs. Otherwise it returns the entry under key "10" of the GET result, which can
     * be null; callers test it with TextUtils.isEmpty, which treats null as empty.
     */
    private String getInfoFromNet(GlobalUtil globalUtil, Map<String, String> servers) {
        String netStr = "";
        if (globalUtil != null) {
            try {
                if (!globalUtil.checkNetState() || servers == null) {
                    return netStr;
                }
                // The URL takes the form setting_server + "/webChat/" + siteId + "/sdk". A missing
                // "setting_server" entry gives the text "null" in place of the server.
                String chatWondowUrl = servers.get("setting_server") + "/webChat/" + GlobalUtilFactory.siteId + "/sdk";

                Map<String, String> tokenmap = new HashMap<String, String>();
                long s = System.currentTimeMillis();
                // The token goes in the "action" parameter. s to s1 times the token lookup and s1
                // to e times the GET; both are logged below.
                tokenmap.put("action", SDKCoreManager.getInstance().getToken());
                long s1 = System.currentTimeMillis();
                Map<String, String> map = NHttpUitls.getInstance().doGet(chatWondowUrl, tokenmap);
                NLogger.t("聊窗设置").i("网络获取: " + chatWondowUrl + "  result = " + map.toString());
                netStr = map.get("10");
                long e = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到设置的时间: " + (e - s1) + ";" + "getToken=" + (s1 - s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return netStr;
    }

    /**
     * Applies one settings JSON text. Leave-message values go to the conversation manager and then
     * onLeaveMsgInfo; enterprise and sdk values follow, then onSettingsInfo. A JSONException, for
     * example a missing "data" or "leaveMsg", stops parsing where it occurs. Fields already
     * assigned keep their new values and the remaining callbacks are skipped.
     */
    private void parseSetting(String appkey, NConverCoreListener callbackListener, String settingsInfo, boolean isLocal) {
        if (TextUtils.isEmpty(settingsInfo)) {
            settingsInfo = defaultSetting;
        }
        if (TextUtils.isEmpty(settingsInfo)) {
            loadSettingFail(appkey, callbackListener);
        } else {
            if (!isLocal) {
                // Server text is saved before it is parsed. Text that then fails JSON parsing
                // still replaces the cache.
                SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.siteId, settingsInfo, "chatwindowsettings");
            }
            NConversationManager conversationManager = SDKCoreManager.getInstance().getConversationManager();
            // 转化为json对象
            try {

                JSONObject chatInfoJso = new JSONObject(settingsInfo);
                NLogger.t("聊窗设置").i(chatInfoJso.toString());
                // getJSONObject throws when "data" or "leaveMsg" is absent or is not an object, so
                // the catch below is reached.
                JSONObject data = chatInfoJso.getJSONObject("data");

                // 解析leavemsg
                JSONObject leavejso = data.getJSONObject("leaveMsg");
                // 是否允许留言代表留言设置是否可用
                int useable = leavejso.optInt("useable", 0);
                // 留言服务采用的方案
                int plan = leavejso.optInt("plan", 0);
                conversationManager.leaveMsgPlan = plan;
                // 留言提交地址
                String url = leavejso.optString("url", "");
                conversationManager.leaveMsgURL = url;
                // 是否需要显示公告
                int isNotice = leavejso.optInt("isNotice", 0);

                String noticeContent = "";
                if (leavejso.has("noticeContent")) {
                    noticeContent = leavejso.optString("noticeContent", "");
                }
                String creater = leavejso.optString("creater", "");

                // Any non-zero useable, not only 1, enables leave messages.
                conversationManager.isAvailableLeavemsg = useable == 0 ? false : true;

                // The test searches the serialized leaveMsg text, so "params" found anywhere
                // passes it. getJSONArray then throws if params is not an array. When params is
                // absent, onLeaveMsgInfo is not called at all.
                if (leavejso.toString().contains("params")) {
                    JSONArray paramsJsa = leavejso.getJSONArray("params");
                    List<LeaveMsgSettingBody> leaveMsgSettingList = new ArrayList<LeaveMsgSettingBody>();
                    // Entries that are not objects are skipped. Only title, isRequired, show,
                    // value and message are copied; name, rank and type are not.
                    for (int i = 0; i < paramsJsa.length(); i++) {
                        JSONObject setting = paramsJsa.optJSONObject(i);
                        if (setting != null) {
                            LeaveMsgSettingBody leaveMsgSettingBody = new LeaveMsgSettingBody();
                            // 显示的标题
                            leaveMsgSettingBody.title = setting.optString("title", "");
                            // 是否必填
                            leaveMsgSettingBody.required = setting.optInt("isRequired", 0);
                            // 控制这个输入框是否显示，0：不显示,1：显示
                            leaveMsgSettingBody.show = setting.optInt("show", 0);
                            // 提示信息
                            leaveMsgSettingBody.value = setting.optString("value", "");
                            // 提示信息
                            leaveMsgSettingBody.message = setting.optString("message", "");
                            leaveMsgSettingList.add(leaveMsgSettingBody);
                        }
                    }

                    if (callbackListener != null) {
                        // templateId comes from the shared GlobalUtil, not from the templateid
                        // field of this JSON.
                        callbackListener.onLeaveMsgInfo(appkey,
                                GlobalUtilFactory.getGlobalUtil().templateId, useable, isNotice, noticeContent, creater,leaveMsgSettingList);
                    }

                }

                // 是否自动接待
                int autoconnect = conversationManager.autoconnect;
                // isAuto is only passed to the listener. The conversation manager's autoconnect is
                // not changed here.
                int isAuto = data.optInt("autoconnect", 0);
                String logo = data.optString("logo", "");
                conversationManager.enterpriseLogo = logo;
                String name = data.optString("name", "");
                conversationManager.enterpriseName = name;
                int enable_evaluate = 0;
                // This is another substring test on the serialized data. If "sdk" appears only
                // inside some string, getJSONObject throws and onSettingsInfo is skipped.
                if (data.toString().contains("sdk")) {
                    JSONObject sdkjso = data.getJSONObject("sdk");
                    if (sdkjso != null) {
                        // 是否启用常见问题
                        int common_problems = sdkjso.optInt("common_problems", 1);
                        //是否启用小视频
                        int enable_smallVideo = sdkjso.optInt("enable_smallVideo", 1);
                        int enable_voiceInfo = sdkjso.optInt("enable_voiceInfo", 1);
                        int enable_face = sdkjso.optInt("enable_face", 1);
                        int enable_picture = sdkjso.optInt("enable_picture", 1);
                        // 是否显示“去评价”, 默认1
                        enable_evaluate = sdkjso.optInt("enable_evaluate", 1);
                        //是否显示人工服务,默认1
                        int enable_staffservice = sdkjso.optInt("enable_staffservice", 1);
                        //是否启用语音识别 ,默认1启用
                        int enable_voice_recognition = sdkjso.optInt("enable_voice_recognition", 1);
                        //语音识别位置,默认1
                        int voice_recognition_position = sdkjso.optInt("voice_recognition_position", 1);
                        //输入框智能引导,默认1启动
                        int enable_input_guide = sdkjso.optInt("enable_input_guide", 1);
                        // Values are copied only when clientType equals 2. enable_evaluate still
                        // reaches onSettingsInfo for other client types through the local
                        // variable.
                        if (GlobalUtilFactory.clientType == 2) {
                            conversationManager.enable_evaluate = enable_evaluate;
                            conversationManager.enable_face = enable_face;
                            conversationManager.enable_picture = enable_picture;
                            conversationManager.enable_smallVideo = enable_smallVideo;
                            conversationManager.enable_voiceInfo = enable_voiceInfo;
                            conversationManager.common_problems = common_problems;
                            conversationManager.enable_staffservice = enable_staffservice;
                            conversationManager.voice_recognition_position = voice_recognition_position;
                            conversationManager.enable_voice_recognition = enable_voice_recognition;
                            conversationManager.enable_input_guide = enable_input_guide;

                            try {
                                // The finally block copies whatever value results into all four
                                // NBusinessConditionQuerier timeouts. With defaultSetting each
                                // becomes 600000.
                                conversationManager.sdkdisconnecttime = sdkjso.optLong("sdkdisconnecttime", defaultDisconnectTime);
                            } catch (Exception e) {
                                conversationManager.sdkdisconnecttime = defaultDisconnectTime;
                            } finally {
                                NBusinessConditionQuerier.BACKGROUND_TIMEOUT = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.NET_INVALID_TIMEOUT = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.FOREGROUND_IM_COUNTDOWN = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN = conversationManager.sdkdisconnecttime;
            }                       }
                    }
                }
                // enable_evaluate stays 0 here when the data has no sdk object.
                if (callbackListener != null) {
                    callbackListener.onSettingsInfo(appkey, name, logo, isAuto, enable_evaluate, settingsInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reports empty name, logo and settings text, evaluate 0 and the conversation manager's
     * current autoconnect.
     */
    private void loadSettingFail(String appkey, NConverCoreListener callbackListener) {
        if (callbackListener != null) {
            callbackListener.onSettingsInfo(appkey, "", "", SDKCoreManager.getInstance().getConversationManager().autoconnect, 0, "");
        }
    }


    /**
     * 会话总结
     */
    public List<NConversationSummary> getSummarys(String siteId) {
        // Does a blocking GET to setting_server + "/summary/" + siteId + "/entire" with the token
        // as "action". It returns null when servers is null, the reply is empty, success is false,
        // code is not 200, or parsing fails.
        Map<String, String> servers = SDKCoreManager.getInstance().getServer("会话总结");
        if (servers != null) {
            String url = servers.get("setting_server") + "/summary/" + siteId + "/entire";
            String summary = "";
            Map<String, String> param = new HashMap<String, String>();
            param.put("action", SDKCoreManager.getInstance().getToken());
            Map<String, String> result = NHttpUitls.getInstance().doGet(url, param);
            // Key "10" of the result holds the reply text. A null value is caught by the isEmpty
            // test below.
            summary = result.get("10");
            NLogger.t("会话总结").i("url：" + url + "结果：" + summary);
            if (!TextUtils.isEmpty(summary)) {
                try {
                    JSONObject json = new JSONObject(summary);
                    int code = json.optInt("code");
                    boolean r = json.optBoolean("success");
                    // Both success true and code 200 are required. A reply missing either key
                    // fails, since optBoolean defaults to false and optInt to 0.
                    if (r && code == 200) {
                        JSONArray data = json.optJSONArray("data");
                        return parseSummaryJson(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Builds one NConversationSummary per array element in order. Any failure returns null for the
     * whole list rather than a partial one. An element without a "children" array counts as a
     * failure, because optJSONArray returns null and toString throws.
     */
    public List<NConversationSummary> parseSummaryJson(JSONArray summarydata) {
        if (summarydata == null) {
            return null;
        }
        try {
            List<NConversationSummary> summarys = null;
            summarys = new ArrayList<NConversationSummary>();
            int j = summarydata.length();
            for (int i = 0; i < j; i++) {
                NConversationSummary summaryBody = new NConversationSummary();
                JSONObject json = summarydata.getJSONObject(i);
                // Children are kept as raw JSON text, not parsed.
                summaryBody.children = json.optJSONArray("children").toString();
                summaryBody.content = json.optString("content", "");
                summaryBody.createdTime = json.optLong("createdTime", 0);
                summaryBody.creater = json.optString("creater", "");
                summaryBody.isCommon = json.optBoolean("isCommon", false);
                summaryBody.parentid = json.optString("parentid", "");
                summaryBody.rank = json.optInt("rank", 1);
                summaryBody.siteid = json.optString("siteid", "");
                summaryBody.startTime = json.optLong("startTime", 0);
                summaryBody.stopTime = json.optLong("stopTime", 0);
                summaryBody.summaryid = json.optString("summaryid", "");
                summaryBody.type = json.optInt("type", 1);
                summaryBody.updatedTime = json.optLong("updatedTime", 0);
                summaryBody.updater = json.optString("updater", "");
                summarys.add(summaryBody);
            }
            return summarys;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 常用话术
     */
    public List<NFastResponseBean> getFastRespones(String siteid, String templateid, String userid) {
        // An empty siteid returns null before any server lookup or request.
        if (TextUtils.isEmpty(siteid)) {
            return null;
        }

        Map<String, String> servers = SDKCoreManager.getInstance().getServer("常用话术");
        if (servers != null) {
            String url = servers.get("setting_server");
            String action = "";

            // When both templateid and userid are set, both are sent.
            if (TextUtils.isEmpty(templateid) && TextUtils.isEmpty(userid)) {
                action = "/fastResponse/" + siteid;
            } else if (!TextUtils.isEmpty(templateid) && TextUtils.isEmpty(userid)) {
                action = "/fastResponse/" + siteid + "?templateid=" + templateid;
            } else if (TextUtils.isEmpty(templateid) && !TextUtils.isEmpty(userid)) {
                action = "/fastResponse/" + siteid + "?userid=" + userid;
            } else {
                action = "/fastResponse/" + siteid + "?templateid=" + templateid + "&userid=" + userid;
            }
            // For example, siteid "s" and templateid "t" with no userid give setting_server +
            // "/fastResponse/s?templateid=t". The values are appended as given.
            String fastResponseUrl = url + action;

            String fastResponse = "";
            Map<String, String> param = new HashMap<String, String>();
            param.put("action", SDKCoreManager.getInstance().getToken());
            Map<String, String> result = NHttpUitls.getInstance().doGet(fastResponseUrl, param);
            fastResponse = result.get("10");
            // Only the base server address is logged, not the full request URL.
            NLogger.t("常用话术").i("url= " + url + ";结果：" + fastResponse);
            if (!TextUtils.isEmpty(fastResponse)) {
                try {
                    JSONObject json = new JSONObject(fastResponse);
                    int code = json.optInt("code");
                    boolean r = json.optBoolean("success");
                    if (r && code == 200) {
                        JSONArray data = json.optJSONArray("data");
                        return parseNFastResponseJson(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Each element becomes a group bean holding its parsed children. A non-object element makes
     * json null, and the resulting exception returns null for the whole list with nothing printed.
     * A group without "fastResponses" gets a null children list.
     */
    public List<NFastResponseBean> parseNFastResponseJson(JSONArray data) {
        if (data == null) {
            return null;
        }
        try {
            List<NFastResponseBean> fastResponseDta = null;
            fastResponseDta = new ArrayList<NFastResponseBean>();
            int j = data.length();
            for (int i = 0; i < j; i++) {
                JSONObject json = data.optJSONObject(i);
                NFastResponseBean fastBean = new NFastResponseBean();
                JSONArray jsonArray = json.optJSONArray("fastResponses");
                fastBean.fastResponses = parseNfFastResponseChildrensJson(jsonArray);
                fastBean.groupId = json.optString("groupId", "");
                fastBean.groupName = json.optString("groupName", "");
                fastBean.createrTime = json.optLong("createrTime", 0);
                fastBean.level = json.optInt("level", 0);
                fastBean.remark = json.optString("remark", "");
                fastBean.templateid = json.optString("templateid", "");
                fastBean.updater = json.optString("updater", "");
                fastBean.updateTime = json.optLong("updateTime", 0);
                fastBean.userid = json.optString("userid", "");
                fastResponseDta.add(fastBean);
            }
            return fastResponseDta;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same pattern for one group's items. A non-object element makes the whole result null, after
     * a stack trace is printed.
     */
    public List<NFastResponseChildren> parseNfFastResponseChildrensJson(JSONArray fastResponese) {
        if (fastResponese == null) {
            return null;
        }
        try {
            List<NFastResponseChildren> childrensBeen = new ArrayList<NFastResponseChildren>();
            int j = fastResponese.length();
            for (int i = 0; i < j; i++) {
                JSONObject json = fastResponese.optJSONObject(i);
                NFastResponseChildren children = new NFastResponseChildren();
                children.response = json.optString("response", "");
                children.type = json.optInt("type", 1);
                children.createrTime = json.optLong("createrTime", 0);
                children.groupId = json.optString("groupId", "");
                children.itemId = json.optString("itemId", "");
                children.level = json.optInt("level", 0);
                children.rank = json.optInt("rank", 0);
                children.siteid = json.optString("siteid", "");
                children.title = json.optString("title", "");
                childrensBeen.add(children);

            }
            return childrensBeen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 根据<templateid,etype>获取快捷问题
     */
    public  String getFastQuestion(String templateid, String etype) {
        // The query string from getParam is appended after "?". Neither request below sends the
        // token.
        NFastQuestion fq = new NFastQuestion(GlobalUtilFactory.siteId,templateid,etype);
        String fast = fq.getParam();
        String url =  SDKCoreManager.getInstance().getServer("常见问题").get("im_http") + "/evs/" + GlobalUtilFactory.siteId+"/storage/fastQuestion?"+fast;
        // When templateid is non-empty the URL is rebuilt with "&templateid=" added after the
        // getParam query. getServer("常见问题") is looked up again for this.
        if (!TextUtils.isEmpty(templateid)) {
            url = SDKCoreManager.getInstance().getServer("常见问题").get("im_http") + "/evs/" + GlobalUtilFactory.siteId + "/storage/fastQuestion?"+fast
                    + "&templateid=" + templateid;
        }
        Map<String,String> map = NHttpUitls.getInstance().doGet(url);
        String string = map.get("10");
        // An empty or null reply comes back as "", so callers never receive null from here.
        if (TextUtils.isEmpty(string )) {
            string = "";
        }

        return string;
    }

    /**
     * Posts leaveinfos as "param", with action "json", to setting_server +
     * "/leaveMsg/addLeaveMsg/" + siteId. The value doPost returns is not used, so the caller
     * learns nothing about the outcome.
     */
    public void sendLeaveMsg(String leaveinfos)
    {
        String contentUrl = SDKCoreManager.getInstance().getServer("留言").get("setting_server") + "/leaveMsg/addLeaveMsg/" + GlobalUtilFactory.siteId;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "json");
        params.put("param", leaveinfos);
        NHttpUitls.getInstance().doPost(contentUrl, params);
    }
}
