/*
 * Registers the device for push through the Umeng PushAgent (with optional Mi and Huawei
 * registrars) and reports the resulting device token to the chat push server. There are three
 * entry points: registering with known keys runs configPush directly, registering with only a
 * context first fetches keys through queryAppSecret, and registering with an existing token stores
 * it and reports it at once. The token lives in a static field and in a map keyed by platformId,
 * which lets a site that already holds a token skip registration. A successful report schedules an
 * "open" device status one second later. The global PUSH_CHANNEL is set to 2 by registration and
 * by opening, and to 1 by any other status, and that value decides whether incoming notifications
 * are forwarded to SDKCoreManager.
 */
package cn.lorrolor.ntalkerchatpush;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReportTaskManager;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton implementing the SDK push interface; all state below is shared by every
 * caller of getInstance.
 */
public class PushManager implements IPushManager,PushUrlSuffix {
    /**
     * Assigned inside configPush and again in initPush; it stays null until one of them has run on
     * the main thread.
     */
    private PushAgent mPushAgent;
    private static volatile PushManager instance = null;
    /**
     * Stays null until registerPush(with keys) or queryAppSecret creates it on the main looper;
     * configPush posts through it, so it must be set before configPush is called.
     */
    private Handler handler = null;
    /**
     * Static, so a token obtained for one site is reused by reportPushInfo(int),
     * removeDeviceStatus and getDeviceToken for every later site.
     */
    private static String deviceToken;
    /**
     * Holds the token per platformId so the registerPush overloads can tell that the current site
     * already has one and skip registering it again.
     */
    private Map<String , String> deviceTokenMap = new HashMap<>(); // key = siteId

    private PushManager() {
    }

    /**
     * Double-checked creation; the volatile field makes the fully built instance visible to
     * threads that skip the lock.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册友盟推送
     *
     */
    private void configPush(final Context context, final String appKey, final String umsg_secret, final String xkey, final String xsecret, final String mkey, final String msecret){
        //保证在主线程执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper because the handler is bound to it. The SDK is
                // initialised with the given key and secret before the agent is obtained and
                // configured.
                UMConfigure.init(context, appKey, "Android1", UMConfigure.DEVICE_TYPE_PHONE,
                        umsg_secret);

                mPushAgent = PushAgent.getInstance(context);

                /*配置通知音乐*/
                mPushAgent.setNotificationPlaySound(1);

                // Notification messages are logged and may be forwarded as raw JSON. Custom
                // messages are ignored, and notification building falls back to the default
                // behaviour.
                mPushAgent.setMessageHandler(new UmengMessageHandler() {

                    /**
                     * 通知的回调方法（通知送达时会回调）
                     */
                    @Override
                    public void dealWithNotificationMessage(Context context, UMessage msg) {
                        NLogger.t("推送").i("推送-----接收消息 = " + msg.getRaw().toString() + ";PUSH_CHANNEL = " + GlobalUtilFactory.PUSH_CHANNEL);
                        // Forwarding happens only while PUSH_CHANNEL is 2; once reportDeviceStatus
                        // is called with any openInfo other than 1, the value becomes 1 and
                        // notifications are only logged.
                        if(GlobalUtilFactory.PUSH_CHANNEL == 2){
                            JSONObject jsonObject = msg.getRaw();
                            SDKCoreManager.getInstance().onRecievePushMsg(jsonObject.toString());
                        }
                    }

                    @Override
                    public void dealWithCustomMessage(Context context, UMessage msg) {
                    }

                    @Override
                    public Notification getNotification(Context context, UMessage msg) {
                        return super.getNotification(context, msg);
                    }
                });

                // Once the handler is installed, Mi registration runs only when both xkey and
                // xsecret are non-empty. Huawei registration always runs and casts the context, so
                // the caller must pass an Application instance or the cast throws
                // ClassCastException.
                mPushAgent.onAppStart();

                // 小米推送注册
                if (!TextUtils.isEmpty(xkey) && !TextUtils.isEmpty(xsecret)) {
                    MiPushRegistar.register(context, xsecret, xkey);
                }
                // 华为推送注册
                HuaWeiRegister.register((Application) context); //必须是 application

                // app在手机中 初始化push, get device_token
                initPush(context);
            }
        });
    }



    /**
     * 初始化push, 判断需不需要获取device_token
     */
    private void initPush(Context context) {
        // Any token already held, even one obtained for another site, ends the method here, so no
        // new registration request is made.
        if (!TextUtils.isEmpty(deviceToken)) {
            NLogger.i("deviceToken已存在, 不需要重复获取");
        } else {
            NLogger.i("deviceToken不存在, 需要获取");
            mPushAgent = PushAgent.getInstance(context);
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(final String deviceToken) {
                    // The token is stored statically and, when platformId is set, under that site
                    // in the map. It is reported with apppushtype 1 only when clientType is 2.
                    PushManager.deviceToken = deviceToken;
                    if(!TextUtils.isEmpty(GlobalUtilFactory.platformId)){
                        PushManager.this.deviceTokenMap.put(GlobalUtilFactory.platformId, deviceToken);
                    }
                    NLogger.i("deviceToken获取 成功, 上报推送信息: " + deviceToken);
                    if (GlobalUtilFactory.clientType == 2) {
                        reportPushInfo(1); // 将device_token上报自己的服务器
                    }
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
    }

    /**
     * 上报device_token 的情况(自己的服务器上)
     * @param apppushtype
     */
    @Override
    public void reportPushInfo(int apppushtype) {
        // Passes a null appid, which makes the report use the app package name as appid.
        reportPushInfo(deviceToken, null, apppushtype);
    }

    /**
     * 上报推送信息
     * @param deviceToken
     * @param appid
     * @param apppushtype
     */
    @Override
    public void reportPushInfo(final String deviceToken,final String appid, final int apppushtype) {
        try {
            // The request runs on a pool thread. The outer catch only covers exceptions thrown
            // while submitting the task.
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // PUSH_CHANNEL becomes 2 even when the token is empty and nothing gets
                        // reported.
                        GlobalUtilFactory.PUSH_CHANNEL = 2;
                        if (TextUtils.isEmpty(deviceToken)) {
                            NLogger.t("推送").i("友盟deviceToken 空, 不上报推送绑定信息");
                        } else {
                            //参数组合
                            JSONObject params = new JSONObject();
                            // The request body is {"action":"json","param":{userid, devicetoken,
                            // apppushtype, devicetype 1, appid}}, posted to pushServer +
                            // "/imstatus/reportPushInfo".
                            params.put("userid", SDKCoreManager.getInstance().getNtid()); // 获取自己的id
                            params.put("devicetoken", deviceToken);
                            params.put("apppushtype", apppushtype);
                            params.put("devicetype", 1);
                            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                            // Without a GlobalUtil the report stops before any request, because
                            // the package-name fallback for appid needs it.
                            if (null == globalUtil) {
                                NLogger.t("推送").e("reportPushInfo  globalUtil is null");
                                return;
                            }
                            if(TextUtils.isEmpty(appid)) {
                                params.put("appid", globalUtil.getAppPageName());//包名
                            }else{
                                params.put("appid", appid);
                            }
                            HashMap<String, Object> jsonMap = new HashMap<>();
                            jsonMap.put("action", "json");
                            jsonMap.put("param", params);
                            String url = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                            // A missing pushServer address ends the report silently, with no log
                            // and no retry.
                            if (null != url) {
                                Map<String, String> resultMap = NHttpUitls.getInstance().doPost(SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/reportPushInfo", jsonMap);
                                String result = resultMap.get("10");
                                NLogger.t("推送").i("请求url:" + SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/reportPushInfo" + "   上报im接口 请求体params:" + jsonMap.toString());
                                // A non-empty "10" entry counts as success and triggers
                                // reportDeviceStatus(1, 1000). Otherwise the "20" entry is logged
                                // with the failure message and nothing is retried.
                                if (!TextUtils.isEmpty(result)) {
                                    NLogger.t("推送").i("推送信息 返回数据: " + result);
                                    NLogger.t("推送").i("推送信息上报成功 一秒以后, 上报开启推送");
                                    reportDeviceStatus(1, 1000L);
                                } else {
                                    NLogger.t("推送").e("推送信息上报失败" + resultMap.get("20"));
                                }
                            }
                        }
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * 注册友盟推送
     *
     * @param context
     * @param appKey     接入友盟推送后台，生成的appkey
     * @param umsg_secret 接入友盟推送，生成的umsg_secret
     * @param xkey       接入小米推送，生成的xkey
     * @param xsecret    接入小米推送，生成的xsecret
     * @param mkey       接入阿里系推送，生成的mkey
     * @param msecret    接入阿里系推送，生成的msecret
     */
    @Override
    public void registerPush(Context context, String appKey, String umsg_secret, String xkey, String xsecret, String mkey, String msecret) {
        // The map is checked only when platformId is non-empty; with an empty platformId,
        // registration always goes ahead.
        String token = null;
        if(!TextUtils.isEmpty(GlobalUtilFactory.platformId)){
            token = deviceTokenMap.get(GlobalUtilFactory.platformId);
        }
        if(TextUtils.isEmpty(token)) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
            // The main-looper handler must be created before configPush, which posts through it.
            handler = new Handler(Looper.getMainLooper());
            configPush(context, appKey, umsg_secret, xkey, xsecret, mkey, msecret);
        }else{
            NLogger.t("推送").i("改站点已经注册推送");
        }
    }

    /**
     * 从服务器获取友盟 key值
     */
    private void queryAppSecret() {
        NLogger.t("推送").i("获取秘钥");
        try {
            // Created here because configPush is later called from the pool thread and needs this
            // main-looper handler to move the SDK setup back to the main thread.
            handler = new Handler(Looper.getMainLooper());
            //参数组合
            final JSONObject params = new JSONObject();
            // The body is built on the calling thread and posted as
            // {"action":"json","param":{"siteid":platformId}} to pushServer +
            // "/imstatus/queryAppSecret".
            params.put("siteid",GlobalUtilFactory.platformId);
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        HashMap<String, Object> jsonMap = new HashMap<>();
                        jsonMap.put("action", "json");
                        jsonMap.put("param", params);
                        String url = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                        // An empty pushServer address ends the query without a log.
                        if (!TextUtils.isEmpty(url)) {
                            NLogger.t("推送").i("push的地址pushServer="+url);
                            String reportUrl = url+"/imstatus/queryAppSecret";
                            Map<String, String> resultMap = NHttpUitls.getInstance().doPost(reportUrl, jsonMap);
                            String result = resultMap.get("10");
                            NLogger.t("推送").i("请求url="+reportUrl + " , 上报im接口 请求体params:" + jsonMap.toString());
                            if (!TextUtils.isEmpty(result)) {
                                NLogger.t("推送").i("push返回数据"+result);
                                JSONObject object = new JSONObject(result);
                                // A missing code reads as 0, so any response whose code is not 200
                                // ends the query silently.
                                int code = object.optInt("code");
                                //返回结果为 200 才继续执行, 如果不是 直接返回
                                if(code == 200){
                                    //配置服务器
                                    JSONArray jsonArray = object.optJSONArray("data");
                                    if(jsonArray != null) {
                                        // One bean is reused and overwritten for each entry. Each
                                        // getString or getInt throws when a key is missing, and
                                        // the outer catch then logs that the service is
                                        // unavailable.
                                        PushAppSecretBean pushAppSecretBean = new PushAppSecretBean();
                                        for(int i = 0; i < jsonArray.length();i++){
                                            pushAppSecretBean.appkey   = jsonArray.getJSONObject(i).getString("appkey");
                                            pushAppSecretBean.mastersecret  = jsonArray.getJSONObject(i).getString("mastersecret");
                                            pushAppSecretBean.apppushtype  = jsonArray.getJSONObject(i).getInt("apppushtype");
                                            pushAppSecretBean.devicetype  = jsonArray.getJSONObject(i).getInt("devicetype");
                                            pushAppSecretBean.usecret = jsonArray.getJSONObject(i).getString("usecret");
                                            pushAppSecretBean.url = jsonArray.getJSONObject(i).getString("url");
                                            pushAppSecretBean.xkey =jsonArray.getJSONObject(i).getString("xkey");
                                            pushAppSecretBean.xsecret = jsonArray.getJSONObject(i).getString("xsecret");
                                            pushAppSecretBean.mkey = jsonArray.getJSONObject(i).getString("mkey");
                                            pushAppSecretBean.msecret = jsonArray.getJSONObject(i).getString("msecret");
                                            // Entries whose devicetype is not 1 are skipped, and
                                            // the first entry with devicetype 1 decides the
                                            // outcome. For example, with data
                                            // [{devicetype:2,…},{devicetype:1,apppushtype:1,…}],
                                            // the second entry triggers configPush. An apppushtype
                                            // of 0, or any value other than 1, logs that the
                                            // service is unavailable and stops.
                                            if(pushAppSecretBean.devicetype == 1){ // android
                                                if(pushAppSecretBean.apppushtype == 0){ // 无推送通道
                                                    NLogger.t("推送").i("推送服务不可用");
                                                    return;
                                                }else if(pushAppSecretBean.apppushtype == 1){//友盟推送
                                                    NLogger.t("推送").i("推送服务可用, 注册友盟push");
                                                    // Uses the global appContext, which must be an
                                                    // Application for the Huawei registrar cast inside
                                                    // configPush.
                                                    configPush(GlobalUtilFactory.appContext, pushAppSecretBean.appkey, pushAppSecretBean.usecret, pushAppSecretBean.xkey,
                                                            pushAppSecretBean.xsecret, pushAppSecretBean.mkey, pushAppSecretBean.msecret);
                                                    return;
                                                }else{
                                                    NLogger.t("推送").i("推送服务不可用");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }else {
                                NLogger.t("推送").e("push返回数据" + resultMap.get("20"));
                            }
                        }
                    }catch (Exception e){
                        NLogger.t("推送").i("推送服务不可用");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            NLogger.t("推送").i("推送服务不可用");
            e.printStackTrace();
        }
    }

    /**
     * 注册推送，先从服务器获取秘钥
     *
     * @param context
     */
    @Override
    public void registerPush(Context context) {
        GlobalUtilFactory.PUSH_CHANNEL = 2;
        // A token for the current platformId means the site is already registered; otherwise the
        // keys are fetched from the server, which then calls configPush.
        String token = deviceTokenMap.get(GlobalUtilFactory.platformId);
        if(TextUtils.isEmpty(token)) {
            queryAppSecret();
        }else{
            NLogger.t("推送").i("改站点已经注册推送");
        }
    }

    /**
     * 本app接入，自己的服务器的时候直接注册
     *
     * @param context
     * @param deviceToken 自己服务器推送从友盟，华为，小米等获取到的 token
     * @param appid 自己服务器分配的appid
     */
    @Override
    public void registerPush(Context context, String deviceToken, String appid, int pushType) {
        // Both the token and platformId are required. When either is empty, nothing is stored or
        // reported.
        if(!TextUtils.isEmpty(deviceToken) && !TextUtils.isEmpty(GlobalUtilFactory.platformId)) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
            PushManager.deviceToken = deviceToken;
            deviceTokenMap.put(GlobalUtilFactory.platformId,deviceToken);
            NLogger.i("deviceToken获取 成功, 上报推送信息: " + deviceToken);
            // Reports with the caller's appid and pushType. Unlike initPush, there is no
            // clientType check here.
            reportPushInfo(deviceToken,appid,pushType);
        }
    }

    /**
     * 注销推送
     */
    @Override
    public void unRegisterPush(String ntid,String siteId) {
        removeDeviceStatus(ntid, siteId);
    }

    @Override
    public void reportDeviceStatus(int openInfo,long delay) {
        // An openInfo of 1 sets PUSH_CHANNEL to 2 and any other value sets it to 1, before
        // PushReportTaskManager sends the status after the given delay in milliseconds.
        if(1 == openInfo){
            GlobalUtilFactory.PUSH_CHANNEL = 2;
        }else{
            GlobalUtilFactory.PUSH_CHANNEL = 1;
        }
        PushReportTaskManager.report(openInfo,delay);
    }

    /**
     * 注销推送
     */
    private void removeDeviceStatus(final String ntid, final String siteId) {
        //没有网络时不注销推送
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Stops only when a GlobalUtil exists and reports no network; when GlobalUtil is null, the
        // removal still proceeds.
        if (null != globalUtil && !globalUtil.checkNetState()) {
            NLogger.t("推送").e("removeDeviceStatus  network is now available");
            return;
        }

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            // The counter belongs to this Runnable. A failed or throwing attempt increments it and
            // calls run again on the same thread, and attempts happen while the count is 0 to 3.
            // Four failures in a row therefore leave it at 4, and the fifth call does nothing.
            int failCount = 0;

            @Override
            public void run() {
                try {
                    if (failCount <= 3) {
                        //参数组合
                        JSONObject params = new JSONObject();
                        params.put("userid", ntid);
                        // Reads the static deviceToken when the task runs, not when unRegisterPush
                        // was called.
                        params.put("devicetoken", deviceToken);
                        params.put("siteid", siteId);
                        String url = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                        // With no pushServer address, no request is sent and no retry occurs.
                        if (null != url) {
                            HashMap<String, Object> jsonMap = new HashMap<>();
                            jsonMap.put("action", "json");
                            jsonMap.put("param", params);
                            Map<String, String> resultMap = NHttpUitls.getInstance().doPost(SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/removeDeviceStatus", jsonMap);
                            NLogger.t("推送").i("请求url:" + SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/reportDeviceStatus   请求体params:" + jsonMap.toString() + "   push返回数据成功" + resultMap.get("10"));
                            if (!TextUtils.isEmpty(resultMap.get("10"))) {
                                NLogger.t("推送").i("推送注销成功");
                            } else {
                                NLogger.t("推送").i("推送注销失败");
                                failCount++;
                                run();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failCount++;
                    run();
                }
            }
        });
    }

    /**
     * Returns the shared static token, which is null until registration succeeds or a token is
     * passed in.
     */
    public String getDeviceToken(){
        return deviceToken;
    }
}
