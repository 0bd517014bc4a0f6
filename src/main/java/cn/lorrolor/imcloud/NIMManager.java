/*
 * Connects the app to the IM service and fans IM events out to listeners. getInstance creates the
 * singleton under double-checked locking and registers the lifecycle dispatcher as a callback.
 * init builds an NIMClientConfig from server, site, machine and user data and passes it to
 * NIMClient with this object as the callback. Login status goes to every OnIMCallback in the
 * static set. Messages, send receipts, going offline and typing state go straight to
 * SDKCoreManager, and server time updates a GlobalUtil offset. publishMessage retries
 * initialisation while isInit is false.
 */
package cn.lorrolor.imcloud;

import android.text.TextUtils;

import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.io.OnIMCallback;
import cn.lorrolor.network.NIMClient;
import cn.lorrolor.network.imAPI.NIMCallback;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * im连接
 */

public class NIMManager implements NIMCallback {

    /**
     * Becomes true only after NIMClient.init returns without throwing; publishMessage reads it to
     * decide whether to retry.
     */
    public boolean isInit = false;
    /**
     * Static and backed by a HashSet, so a callback added twice is held once and notification
     * order is unspecified.
     */
    private static final Set<OnIMCallback> imCallbackSet = new HashSet<>();
    private static NIMManager imManager = null;

    public static NIMManager getInstance() {
        if (imManager == null) {
            synchronized (NIMManager.class) {
                if (imManager == null) {
                    imManager = new NIMManager();
                    // Added only when the singleton is created; removeIMCallback clears it as
                    // well, and getInstance does not add it again.
                    imCallbackSet.add(NImLifecycleManager.IM_CALLBACK_DISPATCHER);
                }
            }
        }
        return imManager;
    }

    private NIMManager() {
    }

    /**
     * IM接收消息的回调,需要实现OnIMCallback
     *
     * @param callback
     */
    public void addIMCallback(OnIMCallback callback) {
        imCallbackSet.add(callback);
    }

    /**
     * 移除所有回调
     */
    public void removeIMCallback() {
        imCallbackSet.clear();
    }

    public void init() {
        initXNIMCC();
    }

    /**
     * 连接IM SDK
     */
    private void initXNIMCC() {
        try {
            // Each early return below leaves isInit false, so the next publishMessage tries again.
            if (TextUtils.isEmpty(GlobalUtilFactory.siteId)) {
                return;
            }
            Map<String, String> servers = SDKCoreManager.getInstance().getServer("IM连接");
            if (servers == null) {
                return;
            }

            String httpUrl = servers.get("im_http");
            if (TextUtils.isEmpty(httpUrl)) {
                return;
            }

            String tcpUrl = servers.get("im_server");
            if (TextUtils.isEmpty(tcpUrl)) {
                return;
            }

            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null || TextUtils.isEmpty(globalUtil.getMachineId())) {
                return;
            }

            // For machine id "M1" this yields "AD_M1V_3_2_3".
            String clientId = "AD_" + globalUtil.getMachineId() + "V_3_2_3";

            NIMClientConfig nimClientConfig = new NIMClientConfig();
            nimClientConfig.set_userId(SDKCoreManager.getInstance().getNtid());
            nimClientConfig.set_userName(SDKCoreManager.getInstance().getUserName());
            nimClientConfig.set_appkey(GlobalUtilFactory.platformId);
            nimClientConfig.set_token(SDKCoreManager.getInstance().getToken());
            nimClientConfig.set_portraitUri("");
            nimClientConfig.set_http_serverUrl(httpUrl);
            nimClientConfig.set_mqtt_brokerUrl(tcpUrl);
            nimClientConfig.set_mqtt_clientId(clientId);
            nimClientConfig.setConnectionType(0);
            nimClientConfig.setVersion("V_3_2_3");
            // The device id in the config is the same machine id used inside clientId.
            nimClientConfig._device.id = globalUtil.getMachineId();
            nimClientConfig.setCa("");
            NIMClient.getInstance().init(nimClientConfig, this);
            isInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断开连接IMSDK
     */
    public void disconnectXNIMCC() {
        try {
            if (NIMClient.getInstance() != null) {
                NIMClient.getInstance().disconnectAllConnection();
                // Removes the SDKCoreManager instance from the callback set; this has an effect
                // only if it was added through addIMCallback.
                imCallbackSet.remove(SDKCoreManager.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IM sdk连接状态回调
     *
     * @param siteid 站点id
     * @param i      返回码
     */
    @Override
    public void onLoginStatus(String siteid, int i) {
        for (OnIMCallback callback : imCallbackSet) {
            // A HashSet can hold one null entry, which is skipped here.
            if (callback != null) {
                callback.onLoginStatus(siteid, i);
            }
        }
        NLogger.t("IM连接").i("im连接结果i=" + i);
    }

    /**
     * 收到消息的回调
     *
     * @param message 消息实体
     */
    @Override
    public void onMessageArrived(NIMMessage message) {
        String infoStr = message.getContentString();
        String siteid = message.getSiteid();
        SDKCoreManager.getInstance().receiveMessage(siteid, infoStr);
    }

    /**
     * 消息发送后服务器回执
     *
     * @param messageId 消息id
     * @param isSuccess 发送失败或是成功
     * @param messageTime 回执包时间戳
     */
    @Override
    public void onMessageSendStatus(String messageId, boolean isSuccess, long messageTime) {
        SDKCoreManager.getInstance().onSendMsgStatus(messageId, isSuccess, messageTime);
    }

    /**
     * 客户端下线
     */
    @Override
    public void clientOffline() {
        SDKCoreManager.getInstance().clientOffline();
    }

    /**
     * 服务的时间
     *
     * @param serverTimes 服务端时间
     */
    @Override
    public void onServerTime(long serverTimes) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            // The offset is server minus local time, so adding it to local time approximates
            // server time. Example: server 1000500 and local 1000000 give 500.
            globalUtil.serverTime_correct = serverTimes - System.currentTimeMillis();
            NLogger.t("IM时间校正").i("IM来源的时间校正差: " + globalUtil.serverTime_correct);
        }
    }

    /**
     * 对端输入状态的变化
     *
     * @param typingSwitch typingSwitch true::打开输入状态，false：关闭输入状态
     */
    @Override
    public void onTypingSwitch(boolean typingSwitch) {
        // Typing state is written straight to SDKCoreManager rather than sent to the callback set.
        SDKCoreManager.getInstance().typingSwitch = typingSwitch;

    }


    public void publishMessage(NIMMessage message) {
        try {
            if (!isInit) {
                // If initialisation still fails, the publish below is attempted anyway, and any
                // exception is caught and printed.
                initXNIMCC();
            }
            NIMClient.getInstance().publishMessage(GlobalUtilFactory.siteId, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
