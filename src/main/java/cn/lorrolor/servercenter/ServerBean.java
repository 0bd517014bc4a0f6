/*
 * Turns the JSON returned by a server-address request into a flat map of service base URLs and
 * settings. isEmpty only checks whether a non-empty "serverAddr" object is present. parseServer
 * reads GlobalUtilFactory.clientType to pick one of two key sets: type 2 also copies "productInfo"
 * and "commonConfig" values, while type 1 reads a longer fixed list of services. Both branches
 * write the server clock offset into the shared GlobalUtil's serverTime_correct while
 * NServersManager reports the time as uncorrected, and a parse failure is logged and returns the
 * entries gathered so far.
 */
package cn.lorrolor.servercenter;

import android.text.TextUtils;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类旨在讲api发送过来的json数据封装成一些map
 *
 */
class ServerBean {

    public ServerBean() {}

    /**
     * 判断json中的serverAddr是否为空
     */
    public boolean isEmpty(String json) {
        // Starts as true, so null, empty text, malformed JSON, or a missing or non-object
        // "serverAddr" all count as empty; only a parsed "serverAddr" object with at least one key
        // makes it false.
        boolean isEmpty = true;

        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                JSONObject serverAddr = jsonObject.getJSONObject("serverAddr");
                if (serverAddr.length() > 0) {
                    isEmpty = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return isEmpty;
    }

    /**
     * 将服务器地址json解析为map
     */
    public Map<String, String> parseServer(String json) {
        // The two early exits return null instead of this map, so callers get null for empty input
        // or a missing GlobalUtil, and a map, possibly empty, in every other case.
        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);

            // The GlobalUtil instance is needed later to store the clock offset, so without it
            // nothing is parsed at all.
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null) {
                return  null;
            } else if(GlobalUtilFactory.clientType==2){
                // Product entries are copied under renamed keys; optString stores "" for any that
                // are missing.
                if (jsonObject.has("productInfo")) {
                    JSONObject productInfo = jsonObject.getJSONObject("productInfo");
                    map.put("npanther", productInfo.optString("NPanther"));
                    map.put("npigeon", productInfo.optString("NPigeon"));
                    map.put("nskyEye", productInfo.optString("NSkyEye"));
                    map.put("ndolphin", productInfo.optString("NDolphin"));
                }
                // In this branch, services checked with has or a null test are optional, but the
                // getJSONObject lookups below throw JSONException when their entry is absent,
                // which jumps to the outer catch and skips the remaining services, the time
                // correction and commonConfig.
                if(jsonObject.has("serverAddr")){
                    JSONObject serverAddr = jsonObject.getJSONObject("serverAddr");
                    JSONObject nDolphinServer = serverAddr.optJSONObject("NDolphinServer");
                    // optJSONObject returns null for a missing "NDolphinServer"; in that case
                    // "waiterServer" is left out of the map and parsing continues.
                    if (nDolphinServer != null) {
                        String waiterServer = nDolphinServer.optString("httpServer", "");
                        map.put("waiterServer", waiterServer);
                    }
                    if(serverAddr.has("NMagicServer")){
                        JSONObject nMagicServer = serverAddr.optJSONObject("NMagicServer");
                        String magicServer = nMagicServer.optString("httpServer", "");
                        map.put("magicServer", magicServer);
                    }
                    if (serverAddr.has("NImstatusServer")) {
                        JSONObject nImstatusServer = serverAddr.optJSONObject("NImstatusServer");
                        String mstatusServer = nImstatusServer.optString("httpServer", "");
                        map.put("pushServer", mstatusServer);
                    }
                    // Here the account URL comes from "NTAccountCenter-Visitant" and is stored as
                    // "httpServer_acount"; the type 1 branch fills that same key from
                    // "NAccountServer" instead.
                    JSONObject accountCenterVisitant = serverAddr.getJSONObject("NTAccountCenter-Visitant");
                    map.put("httpServer_acount", accountCenterVisitant.optString("httpServer"));
                    JSONObject pigeonServer = serverAddr.getJSONObject("NPigeonServer");
                    String socketServer = pigeonServer.optString("socketServer");
                    if (socketServer.contains("tcp")) {
                        socketServer = socketServer.substring(socketServer.indexOf("tcp"));
                        if (socketServer.contains(";")) {
                            socketServer = socketServer.substring(0, socketServer.indexOf(";"));
                        }
                        map.put("im_server", socketServer);
                    }
                    map.put("im_http", pigeonServer.optString("httpServer"));
                    JSONObject settingServer;
                    // Tries "NSettingServer" first and falls back to "NTSettingServer"; if both
                    // are missing, the second JSONException reaches the outer catch.
                    try{
                        settingServer = serverAddr.getJSONObject("NSettingServer");
                    }catch (JSONException e){
                        //兼容性修改
                        settingServer = serverAddr.getJSONObject("NTSettingServer");
                    }
                    map.put("setting_server", settingServer.optString("httpServer"));
                    JSONObject skyEyeServer = serverAddr.getJSONObject("NSkyEyeServer");
                    map.put("trail_server", skyEyeServer.optString("httpServer"));
                    JSONObject fileServer = serverAddr.getJSONObject("NFileServer");
                    map.put("file_server", fileServer.optString("httpServer"));
                    if (serverAddr.has("NEagleServer")) {
                        JSONObject eagleServer = serverAddr.getJSONObject("NEagleServer");
                        map.put("ai_server", eagleServer.optString("httpServer"));
                    }
                }

                try {
                    // Runs only while NServersManager reports the clock as uncorrected; a missing
                    // or zero "serverTime" leaves the offset unchanged, and any exception here is
                    // swallowed so parsing still continues with commonConfig.
                    if (!NServersManager.getInstance().isTimeCorrected) {// 时间校正
                        long serverTime = jsonObject.optLong("serverTime", 0);
                        if (serverTime != 0) {
                            // The offset is server time minus local time in milliseconds, so
                            // adding it to a local timestamp gives server time; for example,
                            // serverTime 1000500 against a local 1000000 stores 500, which also
                            // goes into the map as the string "500".
                            globalUtil.serverTime_correct = serverTime - System.currentTimeMillis();
                            map.put("serverTimeCorrect", globalUtil.serverTime_correct + "");
                            NLogger.t("时间矫正").i("获取服务器地址之后的时间矫正time=" + globalUtil.serverTime_correct);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Config values are copied as strings, with "" for absent entries.
                if(jsonObject.has("commonConfig")){
                    JSONObject commonConfig = jsonObject.getJSONObject("commonConfig");
                    map.put("trailEnabled", commonConfig.optString("TrailEnabled"));
                    map.put("trailEventLevel", commonConfig.optString("TrailEventLevel"));
                    map.put("MessageNotificationMode", commonConfig.optString("MessageNotificationMode"));

                }

            } else if (GlobalUtilFactory.clientType == 1) {//app
                // Branch for client type 1, where every lookup uses optJSONObject, which returns
                // null for a missing key, so the following optString throws NullPointerException;
                // a lookup wrapped in its own try only loses that one key, while an unwrapped one
                // ends the parse in the outer catch, and a missing "serverAddr" fails at the very
                // next line.
                JSONObject serverAddr = jsonObject.optJSONObject("serverAddr");
                JSONObject nPantherServer = serverAddr.optJSONObject("NPantherServer");
                String kpiServer = nPantherServer.optString("httpServer", "");
                map.put("kpiServer", kpiServer);

                JSONObject nClientInitServer = serverAddr.optJSONObject("NClientInitServer");
                String nClientServer = nClientInitServer.optString("httpServer", "");
                map.put("clientServer", nClientServer);

                // This block and the four after it are each guarded, so a missing web, wo,
                // dolphin, account or NCC call entry just leaves its key out of the map and
                // parsing continues.
                try {
                    JSONObject nWoWebServer = serverAddr.optJSONObject("NWoWebServer");
                    String nWoWebServer_url = nWoWebServer.optString("httpServer", "");
                    map.put("nWoWebServer", nWoWebServer_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject nWoServer = serverAddr.optJSONObject("NWoServer");
                    String nWoServer_url = nWoServer.optString("httpServer", "");
                    map.put("nWoServer", nWoServer_url);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject nDolphinServer = serverAddr.optJSONObject("NDolphinServer");
                    String waiterServer = nDolphinServer.optString("httpServer", "");
                    map.put("waiterServer", waiterServer);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject nAccountServer = serverAddr.optJSONObject("NAccountServer");
                    String httpServer_acount = nAccountServer.optString("httpServer", "");
                    map.put("httpServer_acount", httpServer_acount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject nCCServerServer = serverAddr.optJSONObject("XNccCallServer");
                    String xNccCallServer = nCCServerServer.optString("httpServer", "");
                    map.put("xNccCallServer", xNccCallServer);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The lookups from here down to "NFileServer", and "NSkyEyeServer" after the
                // guarded pair, are unguarded, so each of those entries must be present for
                // parsing to reach the time correction.
                JSONObject nPigeonServer = serverAddr.optJSONObject("NPigeonServer");
                String im_http = nPigeonServer.optString("httpServer", "");
                map.put("im_http", im_http);

                // Uses the same tcp extraction as the type 2 branch; the "" default means no
                // "im_server" entry is written when socketServer is absent.
                String socketServer = nPigeonServer.optString("socketServer", "");
                if (socketServer.contains("tcp")) {
                    socketServer = socketServer.substring(socketServer.indexOf("tcp"));
                    if (socketServer.contains(";")) {
                        socketServer = socketServer.substring(0, socketServer.indexOf(";"));
                    }
                    map.put("im_server", socketServer);
                }
                JSONObject nRegionServer = serverAddr.optJSONObject("NRegionServer");
                String box_http = nRegionServer.optString("httpServer", "");
                map.put("box_http", box_http);

                JSONObject nApiGatewayServer = serverAddr.optJSONObject("NApiGatewayServer");
                String apiGateWayServer = nApiGatewayServer.optString("httpServer", "");
                map.put("apiGateWayServer", apiGateWayServer);

                JSONObject nStorageProvider = serverAddr.optJSONObject("NStorageProvider");
                String storage_server = nStorageProvider.optString("httpServer", "");
                map.put("storage_server", storage_server);

                JSONObject nCrmWebCallServer = serverAddr.optJSONObject("NCrmWebCallServer");
                String nCrmWebCallServer_url = nCrmWebCallServer.optString("httpServer", "");
                map.put("nCrmWebCallServer", nCrmWebCallServer_url);

                JSONObject nCrmCallServer = serverAddr.optJSONObject("NCrmCallServer");
                String nCrmCallServer_url = nCrmCallServer.optString("httpServer", "");
                map.put("nCrmCallServer", nCrmCallServer_url);

                JSONObject nQualityServer = serverAddr.optJSONObject("NQualityServer");
                String nQuality_url = nQualityServer.optString("httpServer", "");
                map.put("nQualityServer", nQuality_url);

                // Stored under its own key, because "httpServer_acount" in this branch already
                // comes from "NAccountServer".
                JSONObject nTAccountCenterVisitant = serverAddr.optJSONObject("NTAccountCenter-Visitant");
                String nTAccountCenterVisitant_url = nTAccountCenterVisitant.optString("httpServer", "");
                map.put("nTAccountCenterVisitant", nTAccountCenterVisitant_url);

                JSONObject kFServer = serverAddr.optJSONObject("KFServer");
                String kf_server = kFServer.optString("httpServer", "");
                map.put("kf_server", kf_server);

                JSONObject nThirdpartyServer = serverAddr.optJSONObject("NThirdpartyServer");
                String nThirdpartyServer_url = nThirdpartyServer.optString("httpServer", "");
                map.put("nThirdpartyServer", nThirdpartyServer_url);

                JSONObject nEagleServer = serverAddr.optJSONObject("NEagleServer");
                String nEagleServer_url = nEagleServer.optString("httpServer", "");
                map.put("nEagleServer", nEagleServer_url);

                JSONObject nMagicServer = serverAddr.optJSONObject("NMagicServer");
                String nMagicServer_url = nMagicServer.optString("httpServer", "");
                map.put("nMagicServer", nMagicServer_url);

                // Unlike the type 2 branch, there is no "NTSettingServer" fallback here, so a
                // missing "NSettingServer" ends the parse.
                JSONObject nSettingServer = serverAddr.optJSONObject("NSettingServer");
                String setting_server = nSettingServer.optString("httpServer", "");
                map.put("setting_server", setting_server);


                JSONObject nCrocodileServer = serverAddr.optJSONObject("NCrocodileServer");
                String nCrocodileServer_url = nCrocodileServer.optString("httpServer", "");
                map.put("nCrocodileServer", nCrocodileServer_url);

                JSONObject xNccSettingServer = serverAddr.optJSONObject("XNccSettingServer");
                String xNccSettingServer_url = xNccSettingServer.optString("httpServer", "");
                map.put("xNccSettingServer", xNccSettingServer_url);

                JSONObject nFileServer = serverAddr.optJSONObject("NFileServer");
                String file_server = nFileServer.optString("httpServer", "");
                map.put("file_server", file_server);

                // Failures in this block and the next are dropped without logging, which leaves
                // "nAuthorize" or "pushServer" unset.
                try {
                    JSONObject nAuthorize = serverAddr.optJSONObject("NAuthorize");
                    String nAuthorize_url = nAuthorize.optString("httpServer", "");
                    map.put("nAuthorize", nAuthorize_url);
                } catch (Exception e) {

                }

                try {
                    JSONObject nImstatusServer = serverAddr.optJSONObject("NImstatusServer");
                    String mstatusServer = nImstatusServer.optString("httpServer", "");
                    map.put("pushServer", mstatusServer);
                } catch (Exception e) {

                }
                JSONObject nSkyEyeServer = serverAddr.optJSONObject("NSkyEyeServer");
                String trail_server = nSkyEyeServer.optString("httpServer", "");
                map.put("trail_server", trail_server);
                // Makes the same clock offset update as the type 2 branch; because it comes last,
                // it happens only when every unguarded service above was read.
                try {
                    if (!NServersManager.getInstance().isTimeCorrected) {// 时间校正
                        long serverTime = jsonObject.optLong("serverTime", 0);
                        if (serverTime != 0) {
                            globalUtil.serverTime_correct = serverTime - System.currentTimeMillis();
                            map.put("serverTimeCorrect", globalUtil.serverTime_correct + "");
                            NLogger.t("时间矫正").i("app获取服务器地址之后的时间矫正time=" + globalUtil.serverTime_correct);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            NLogger.e("server地址解析异常");
            e.printStackTrace();
        }
        return map;
    }

}
