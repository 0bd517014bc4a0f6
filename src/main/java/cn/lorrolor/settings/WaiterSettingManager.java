/*
 * Reads the chat-window toolbar settings for the current site and sets the global
 * isAvailableInviteEvaluate flag from them. The flag is cleared first. It is set true only when
 * the response has code 200 and a "data" entry named "evaluate" (any case) with enable equal to 1.
 * The manager is a lazily created singleton. The method does nothing when no GlobalUtil instance
 * is available.
 */
package cn.lorrolor.settings;

import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 客服设置，获取工具栏状态
 */
public class WaiterSettingManager {

    private static WaiterSettingManager manager = null;

    /**
     * The instance is created on the first call and reused on later calls.
     */
    public static WaiterSettingManager getInstance() {
        if (manager == null) {
            manager = new WaiterSettingManager();
        }
        return manager;
    }

    /**
     * 获取工具栏数据
     *
     */
    public void getChatWindowSettings(String appkey){
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if(globalUtil!=null){
            // Cleared before the request, so a missing server, an empty reply, a non-200 code or a
            // parse error all leave invite-evaluation off.
            globalUtil.isAvailableInviteEvaluate = false;
            String settingsInfo =  "";
            Map<String, String> servers = SDKCoreManager.getInstance().getServer("聊窗设置");
            if(servers!=null){
                // For site id "s1" the URL is setting_server + "/function/toolbar/s1"; the token
                // is sent as the "action" parameter.
                String url = servers.get("setting_server") +"/function/toolbar/"+GlobalUtilFactory.siteId;
                Map<String, String> tokenmap = new HashMap<>();
                tokenmap.put("action", SDKCoreManager.getInstance().getToken());
                Map<String, String> map = NHttpUitls.getInstance().doGet(url,tokenmap);
                settingsInfo = map.get("10");
                NLogger.t("聊窗设置").i("url = "+url +";结果："+settingsInfo);

            }
            // settingsInfo stays "" when no server map was found, which skips parsing.
            if (!TextUtils.isEmpty(settingsInfo)) {
                try {
                    JSONObject json = new JSONObject(settingsInfo);
                    int code = json.optInt("code");
                    if (200 == code) {
                        JSONArray jsa = json.optJSONArray("data");
                        int length = jsa.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsono = jsa.optJSONObject(i);
                            String name = jsono.optString("name");
                            int enable = jsono.optInt("enable");
                            // Any matching entry turns the flag on, and later entries never turn
                            // it back off.
                            if(name.equalsIgnoreCase("evaluate") && enable == 1){
                                globalUtil.isAvailableInviteEvaluate = true;
                            }


                        }
                    }
                } catch (Exception e) {
                    // A parse error only prints the stack trace; the flag keeps whatever value it
                    // had reached.
                    e.printStackTrace();
                }
            }

        }




    }
}
