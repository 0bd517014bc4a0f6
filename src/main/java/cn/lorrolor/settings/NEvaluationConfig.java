/*
 * Fetches the evaluation (rating) settings for a site and turns them into a list of EvaluateInfo
 * items. The constructor builds the request URL from the "setting_server" address, with the
 * template id in the path when one is given, and records whether that worked. getEvaluationConfigs
 * then sends a GET with the token and caches a non-empty response under "eva". If the response is
 * empty it reads the cached copy instead. It parses the JSON into items and fills the static
 * titleContent and evaluationButton as side effects. A missing server address, or any parse
 * failure, makes it return null.
 */
package cn.lorrolor.settings;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义评价获取
 *
 */
public class NEvaluationConfig {
    private String url;
    /**
     * Static and shared by every instance. Each fetch clears it, then adds each item's content in
     * item order, so it matches the evaluateTitle values of the returned list.
     */
    public static ArrayList<String> titleContent = new ArrayList();
    public static String evaluationButton;
    /**
     * Reset to false at the start of each fetch and set to true just before parsing, so it is true
     * even when parsing then fails.
     */
    private static boolean isInitEvaluation = false; //是否获取到评价设置
    /**
     * True only when the constructor found a "setting_server" entry; getEvaluationConfigs checks
     * it before any network call.
     */
    private boolean isInitResult;

    public NEvaluationConfig(String siteid, String templateid) {

        Map<String, String> server = SDKCoreManager.getInstance().getServer("评价设置");
        if (server != null && server.containsKey("setting_server")) {
            // For server S, siteid "s1" and templateid "t2" this gives S +
            // "/evaluation/s1/t2?item=8&terminal=sdk". An empty templateid replaces it with the
            // site-only form S + "/evaluation/s1?item=8&terminal=sdk".
            url = server.get("setting_server") + "/evaluation/" + siteid + "/" + templateid + "?item=8&terminal=sdk";
            if (TextUtils.isEmpty(templateid)) {
                url = server.get("setting_server") + "/evaluation/" + siteid + "?item=8&terminal=sdk";
            }
            isInitResult = true;
        } else {
            isInitResult = false;
        }

    }

    public ArrayList<EvaluateInfo> getEvaluationConfigs() {

        // Without a URL there is nothing to request, so null is returned and nothing else changes.
        if (!isInitResult) {
            NLogger.t("评价设置").i("服务器地址错误");
            return null;
        } else {

            // Cleared before the request so titles from an earlier call never mix with this one.
            titleContent.clear();
            isInitEvaluation = false;
            long start1 = System.currentTimeMillis();

            String token = SDKCoreManager.getInstance().getToken();
            Map<String, String> params = new HashMap<>();
            params.put("action", token);
            long start = System.currentTimeMillis();
            Map<String, String> doGet = NHttpUitls.getInstance().doGet(url, params);
            NLogger.t("评价设置").i("获取评价设置的地址：%s； 结果：%s", url, doGet.toString());
            // The text under key "10" is what gets parsed as the settings JSON.
            String string = doGet.get("10");
            // A fresh non-empty response overwrites the cached copy. An empty one falls back to
            // the cache. If nothing is cached, the default "" fails to parse and the method
            // returns null.
            if (!TextUtils.isEmpty(string)) {
                long end = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到评价设置的时间：" + (end - start) + ";getToken的时间=" + (start - start1));
                SDKCoreManager.getInstance().saveConfig("eva", string, "chatwindowsettings");
            } else {
                string = (String) SDKCoreManager.getInstance().getConfig("eva", "", "chatwindowsettings");
            }
            try {
                isInitEvaluation = true;
                JSONObject json = new JSONObject(string);
                // getJSONObject throws when "data" is absent. A missing item or option array fails
                // when its length is read. Both cases end in the catch below and return null.
                JSONObject jsondata = json.getJSONObject("data");
                evaluationButton = jsondata.optString("evaluationButton", "");
                JSONArray jsa = jsondata.optJSONArray("conversationEvaluationItems");
                ArrayList<EvaluateInfo> iteminfo = new ArrayList<>();
                int count = jsa.length();
                for (int i = 0; i < count; i++) {
                    JSONObject jso = jsa.optJSONObject(i);
                    int optionType = jso.optInt("optionType");
                    String titlecontent = jso.optString("content");
                    String itemtitle = jso.optString("title");
                    String result = jso.optString("result");
                    titleContent.add(titlecontent);
                    int rank = jso.optInt("rank");
                    int userable = jso.optInt("userable");
                    EvaluateInfo evaluateInfo = new EvaluateInfo();
                    evaluateInfo.evaluateTitle = titlecontent;
                    evaluateInfo.itemTitle = itemtitle;
                    evaluateInfo.rank = rank;
                    evaluateInfo.result = result;
                    evaluateInfo.usealbe = userable;
                    evaluateInfo.optionType = optionType;
                    evaluateInfo.itemId = jso.optString("itemId");
                    // Each option fills the lists below at the same index, so index k of content,
                    // optionId, isDefault and itemUseable all describe the k-th option.
                    JSONArray ja = jso.optJSONArray("option");
                    evaluateInfo.optionarr = new ArrayList<>();
                    evaluateInfo.content = new ArrayList<>();
                    evaluateInfo.optionId = new ArrayList<>();
                    evaluateInfo.optionItemid = new ArrayList<>();
                    evaluateInfo.isDefault = new ArrayList<>();
                    evaluateInfo.itemUseable = new ArrayList<>();
                    int optionCount = ja.length();
                    for (int optionIndex = 0; optionIndex < optionCount; optionIndex++) {
                        JSONObject jsonob = ja.optJSONObject(optionIndex);
                        String content = jsonob.optString("content");
                        String itemid = jsonob.optString("optionId");
                        jsonob.optInt("rank");
                        int useable = jsonob.optInt("useable");
                        int isDefault = jsonob.optInt("isDefault");
                        evaluateInfo.itemUseable.add(useable);
                        evaluateInfo.isDefault.add(isDefault);
                        evaluateInfo.optionId.add(jsonob.optString("optionId"));
                        // optionarr keeps each option's full JSON text, not only the fields picked
                        // out here.
                        evaluateInfo.optionarr.add(jsonob.toString());
                        evaluateInfo.content.add(content);
                        evaluateInfo.optionItemid.add(itemid);
                    }
                    iteminfo.add(evaluateInfo);
                }
                return iteminfo;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
