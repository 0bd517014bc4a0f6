/*
 * Keeps one NIMLogicManager per site id and decides on each init whether to skip, reuse or replace
 * it. A manager is replaced when the user differs or its connection is unusable.
 * connectionGetuserMap records which user id each manager was created for, keyed by the manager's
 * hashCode as text. publishMessage sends through the manager for the most recent site id, and
 * disconnectAllConnection shuts down every manager and empties the map.
 */
package cn.lorrolor.network.imAPI;

import android.text.TextUtils;

import cn.lorrolor.network.NIMLogicManager;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Inner2outerImp implements Inner2outer {

    private NIMCallback nimCallback;
    /**
     * 存放连接
     */
    private Map<String,NIMLogicManager> siteid2ConnectionMap = new ConcurrentHashMap<>();
    /**
     * Lets init tell whether the existing manager for a site belongs to the same user id.
     */
    private Map<String,String> connectionGetuserMap = new ConcurrentHashMap<>();

    /**
     * This is in milliseconds and is set only when a new connection is created.
     */
    private long lastConnectTime;//上次建立连接的时间
    private final int reConnectInterval = 10000;//重连间隔
    private boolean isConnecting;

    /**
     * The app key from the last init call that got past the null checks; publishMessage uses it to
     * look up the manager.
     */
    private String siteid;

    @Override
    public void init(NIMClientConfig config, NIMCallback callback) {

        if (config == null || callback == null){
            NLogger.t("IMCC-连接").e("参数为空!!!");
            return;
        }
        this.nimCallback = callback;
        this.siteid = config.get_appkey();
        if (TextUtils.isEmpty(siteid)){
            NLogger.t("IMCC-连接").e("siteid参数为空!!!");
            return;
        }
        NLogger.t("IMCC-连接").i("传入配置: siteid=" + siteid);
        NIMLogicManager imManager = siteid2ConnectionMap.get(siteid);
        String userid_input = config.get_userId();
        String userid = "";
        isConnecting = false;
        long now = System.currentTimeMillis();
        // 规则1 : 如果当前正在重建连接，并且在重连间隔时间内的不再重建新链接
        if (imManager != null){
            userid = connectionGetuserMap.get(String.valueOf(imManager.hashCode()));
            // The same user calling again within 10000 ms of the last new connection is ignored;
            // for example, lastConnectTime 1000 and now 8000 give 7000 < 10000, so nothing is
            // done.
            if (now - lastConnectTime < reConnectInterval && userid_input.equals(userid)){
               isConnecting = true;
            }
        }
        // 规则2 : 如果当前连接的userid 和输入的userid相同，并且连接存活，那么不再重建连接
        if (!isConnecting){
            if (imManager != null){
                userid = connectionGetuserMap.get(String.valueOf(imManager.hashCode()));
                // Reuse needs both the same user and enableConnection; otherwise the old manager
                // is disconnected and dropped before a new one is created.
                if (userid_input.equals(userid) && imManager.enableConnection){
                    // 连接可以使用的时候，直接回调登录状态
                    connect(siteid, true);
                    return;
                }else {
                    // 清理之前的连接
                    clearConnection(siteid, imManager);
                }
            }

            // 创建新链接
            isConnecting = true;
            lastConnectTime = now;
            // put replaces any manager stored for this site id, then connect(false) starts its
            // login through connectNIM.
            createConnection(config,callback,siteid);
            //登录
            connect(siteid, false);
        }

    }

    /**
     * 创建连接
     */
    private void createConnection(NIMClientConfig config, NIMCallback callback,String cid) {
        NLogger.t("IMCC-连接").i("创建新连接，userid：%s", cid);
        NIMLogicManager imManager = new NIMLogicManager();
        imManager.initManager(config,callback);
        siteid2ConnectionMap.put(cid, imManager);
        connectionGetuserMap.put(String.valueOf(imManager.hashCode()),config.get_userId());
    }

    /**
     * 清理连接
     */
    private void clearConnection(String siteid, NIMLogicManager manager) {
        // The -1 argument is passed straight to disconnectAll; the manager's entry in
        // connectionGetuserMap is left in place.
        manager.disconnectAll(-1);
        siteid2ConnectionMap.remove(siteid);
    }
    /**
     * 登录
     */
    private void connect(String siteid, boolean hasConnected){
        if (hasConnected){
            // For a reused live connection, code 10 is reported right away and connectNIM is not
            // called.
            nimCallback.onLoginStatus(siteid,10);
        }else {
            try {
                // A missing manager raises NullPointerException, which is caught and printed.
                siteid2ConnectionMap.get(siteid).connectNIM();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void publishMessage(String siteid, NIMMessage nimMessage) {
        NLogger.t("IMCC-消息").i("用户调用 发送消息 : " + nimMessage.toString());
        try {
            // The siteid argument is not used for the lookup, and a missing manager causes an
            // exception that is caught and printed.
            siteid2ConnectionMap.get(this.siteid).sendMessage(nimMessage);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void disconnectAllConnection() {
        NLogger.t("IMCC-连接").e("用户主动  断开连接!!!!!!");
        // 断开所有连接
        for (Map.Entry<String, NIMLogicManager> entry: siteid2ConnectionMap.entrySet()) {
            NIMLogicManager nimLogicManager = entry.getValue();
            // Each manager gets disconnectAll(0) before the map is cleared; connectionGetuserMap
            // and lastConnectTime keep their values.
            nimLogicManager.disconnectAll(0);
        }
        siteid2ConnectionMap.clear();
    }
}
