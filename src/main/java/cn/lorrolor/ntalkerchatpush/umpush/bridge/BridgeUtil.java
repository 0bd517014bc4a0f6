/*
 * Static glue between the push reporting code and the SDK: it exposes the application context,
 * registers the report task manager for network changes, and performs the device status report
 * itself. reportDeviceStatus looks up the push server and builds the request body through
 * getReportParams, which needs a device token from PushManager. It then posts the body and turns
 * the response map into a PushReportInfo with the elapsed time. When the server address or the
 * device token is empty it returns null and sends no request, and callers treat null as nothing to
 * report.
 */
package cn.lorrolor.ntalkerchatpush.umpush.bridge;

import android.content.Context;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.ntalkerchatpush.PushManager;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReport;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReportTaskManager;
import cn.lorrolor.utils.NetworkNotifier;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeUtil {
    public static Context getContext() {
        return GlobalUtilFactory.appContext;
    }

    /**
     * Only after this registration does PushReportTaskManager receive the connectivity callbacks
     * that replay a report cached while offline.
     */
    public static void startListenNetStatus() {
        NetworkNotifier.add(PushReportTaskManager.getInstance());
    }

    public static PushReport.PushReportInfo reportDeviceStatus(int status) {
        String pushServer = SDKCoreManager.getInstance().getServer("推送").get("pushServer");

        if (TextUtils.isEmpty(pushServer)) {
            return null;
        }

        String url = pushServer + "/imstatus/reportDeviceStatus";

        Map<String, Object> jsonMap = getReportParams(status);
        if (jsonMap == null) {
            return null;
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        NLogger.t("推送").i("上报" + (status == 1 ? "开启" : "关闭") + ", 请求url=" + url + ", 请求体params=" + jsonMap.toString());
        long startTimeMillis = System.currentTimeMillis();
        // The post is timed as one call, and the elapsed milliseconds go into info.duration, which
        // the retry logic subtracts from its delay.
        Map<String, String> responseMap = NHttpUitls.getInstance().doPost(url, jsonMap);
        long endTimeMillis = System.currentTimeMillis();

        PushReport.PushReportInfo info = new PushReport.PushReportInfo();
        info.status = status;
        info.duration = endTimeMillis - startTimeMillis;
        // Success is decided only by a non-empty value under key "10"; on failure the value under
        // "20" is kept as responseData instead.
        info.success = !TextUtils.isEmpty(responseMap.get("10"));
        info.responseData = responseMap.get(info.success ? "10" : "20");
        NLogger.t("推送").i("上报" + (info.status == 1 ? "开启" : "关闭") + (info.success ? "成功" : "失败") + ", 耗时=" + info.duration + ", 返回数据=" + info.responseData);

        return info;
    }

    /**
     * Wraps the fields in a JSONObject stored under "param" beside action "json"; returns null
     * when there is no device token, so no request is sent.
     */
    private static Map<String, Object> getReportParams(int status) {
        JSONObject params = new JSONObject();

        String deviceToken = getDeviceToken();
        if (TextUtils.isEmpty(deviceToken)) {
            return null;
        }

        try {
            params.put("userid", SDKCoreManager.getInstance().getNtid());
            params.put("devicetoken", deviceToken);
            params.put("siteid", GlobalUtilFactory.siteId);
            params.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("action", "json");
        jsonMap.put("param", params);

        return jsonMap;
    }

    private static String getDeviceToken() {
        return PushManager.getInstance().getDeviceToken();
    }
}
