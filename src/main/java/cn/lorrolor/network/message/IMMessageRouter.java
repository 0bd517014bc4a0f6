/*
 * Routes IM traffic between one BaseConnection and the rest of the client. The constructor wires a
 * MessageCreater, an NSender, an NReceiver and a PullMessageTask, all sharing the connection's
 * current session id. setIMConnectSuccessed has to run before the sender, receiver and push task
 * are active. Outgoing messages go from sendMessage through NSender's thread pool into sendMsg,
 * which stamps the send time, sends, caches the message and schedules a checker. The checker
 * resends by age and reports failure after 60 s. Incoming messages go from receiveMessage through
 * NReceiver into receive, where a type 5 message acknowledges a cached send by its target id and a
 * type 6 message goes to the listener. isUserDisconnect stops both sending and checking.
 */
package cn.lorrolor.network.message;

import android.text.TextUtils;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.scheduleTask.PullMessageTask;
import cn.lorrolor.network.utils.GlobalTimer;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 消息路由
 */
public class IMMessageRouter {

    private NReceiver nReceiver;
    private NSender nSender;

    private boolean isUserDisconnect;

    public MessageCreater creater; // 消息创建
    public PullMessageTask pullMessageTask;//本地消息推送连接

    private BaseConnection baseConnection;
    private CheckSendMsgStatusRunnable checkSendMsgStatusRunnable;
    /**
     * Keyed by message id. An entry leaves the map when an acknowledgement arrives, when it passes
     * 60 s, or when stopCheckMsgStatusRun clears the map. The concurrent map lets the checker
     * iterate while pool threads keep adding entries.
     */
    private Map<String, NIMMessage> sendingMsgMap = new ConcurrentHashMap<String, NIMMessage>();//发送消息缓存管理

    public IMMessageRouter(NIMClientConfig config, BaseConnection baseConnection1) {
        baseConnection = baseConnection1;
        String sid = baseConnection.sessionId;//取当前的sessionid
        creater = new MessageCreater(this, sid, config);
        nSender = new NSender(this);
        nReceiver = new NReceiver(this);
        pullMessageTask = new PullMessageTask(config, sid, baseConnection, this);
    }

    /**
     * Called once the IM connection is up. It seeds the pull task with the server's max version
     * before starting the push task.
     */
    public void setIMConnectSuccessed(long maxVersion) {
        nSender.start();
        nReceiver.start();
        pullMessageTask.updatePushVersion(maxVersion);
        startPushMsg();
    }

    public void receiveMessage(NIMMessage msg) {
        NLogger.t("IMCC-消息").i("接收消息, 加入缓存池, 消息内容: %s ", msg.toString());
        nReceiver.receiveMessageAsync(msg);
    }

    /**
     * 接收到最新消息, 分发接收到的消息
     *
     * @param msg 接收到的消息
     */
    protected void receive(NIMMessage msg) {
        // Every received message counts as activity for the pull task, whatever its type.
        pullMessageTask.updateLastMsgTime(System.currentTimeMillis());
        NLogger.t("IMCC-消息").i("接收消息,消息内容: %s", msg.toString());
        if (5 == msg.getType()) {//接收指令消息
            // For a command message the target id names the earlier outgoing message being
            // acknowledged, and the server time travels on to the success callback.
            sendMessageResult(msg.getTargetid(), msg.getServerMsgTime());
        } else if (6 == msg.getType()) {
            baseConnection.imConnectionListener.onReceiveMessage2out(msg);
        }

        // Runs for every message type after dispatch, so versions carried by type 6 messages
        // advance the pull task too.
        checkMessageVession(msg);
    }


    /**
     * 发送消息响应结果
     *
     * @param messageID 消息ID
     */
    private void sendMessageResult(String messageID, long msgtime) {
        // Empty ids and ids not in the cache are ignored. A second acknowledgement, or one
        // arriving after the 60 s failure removed the entry, produces no callback.
        if (!TextUtils.isEmpty(messageID) && sendingMsgMap.containsKey(messageID)) {
            NLogger.t("IMCC-消息").i("发送消息结果: true ,  messageID: %s", messageID);
            try {
                // The entry can vanish between containsKey and get. The resulting exception is
                // only printed, and removal and the callback still happen.
                NLogger.t("IMCC-消息").i("发送消息结果: true ,  messageContent: %s", sendingMsgMap.get(messageID).getContentString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendingMsgMap.remove(messageID);
            baseConnection.imConnectionListener.onSendMessageResult(messageID, true, msgtime);// 回调监听发送成功
        }
    }

    private void checkMessageVession(NIMMessage msg) {
        long version = msg.getVersionid();
        // A version of 0 is skipped entirely.
        if (0 == version) {
            return;
        }
        // Only messages marked with connection type 1 move the pull task's version forward.
        if (1 == msg.getConnectionType()) { // 如果消息是一般连接获取的
            pullMessageTask.updateVersionFromRevieveMsg(version);
        }

    }

    long getMaxMsgVersion() {
        return pullMessageTask.getLocalMaxVersion();
    }

    public void setIsUserDisconnect(boolean isUserDisconnect) {
        this.isUserDisconnect = isUserDisconnect;
    }

    public void sendMessage(NIMMessage msg) {
        NLogger.t("IMCC-消息").i("发送消息, 加入缓存池, 消息内容: %s ", msg.toString());
        // While the user is disconnected, the message is logged and then dropped without any
        // callback.
        if (!isUserDisconnect)
            nSender.sendMessageAsync(msg);
    }

    void sendMsg(NIMMessage msg) {
        if (null == msg || isUserDisconnect) {
            return;
        }
        // The expire field holds the send timestamp, and the checker measures age from it. A
        // message sent at t=100000 is 7000 ms old when checked at t=107000.
        msg.setExpire(System.currentTimeMillis());
        baseConnection.sendMessage(msg);
        // Cached after the send call. That way an acknowledgement for it can be matched by
        // messageid.
        sendingMsgMap.put(msg.getMessageid(), msg);// 缓存发送消息缓存池
        checkSendMsgStatusTask();
    }


    private void checkSendMsgStatusTask() {
        if (!isUserDisconnect) {
            // The same runnable instance is reused until it removes itself, and is created again
            // only when the field is null.
            if (checkSendMsgStatusRunnable == null)
                checkSendMsgStatusRunnable = new CheckSendMsgStatusRunnable();
            GlobalTimer.addRunable(checkSendMsgStatusRunnable, 3 * 1000);
        }
    }

    private void stopCheckMsgStatusRun() {
        if (checkSendMsgStatusRunnable != null) {
            GlobalTimer.removeRunable(checkSendMsgStatusRunnable);
            checkSendMsgStatusRunnable = null;
            // The cache is cleared only when a checker exists. With no checker running, pending
            // entries stay in place.
            sendingMsgMap.clear();
        }
    }

    /**
     * 释放资源
     */
    public void destory() {
        // Stops the push task before stopping the checker, which also discards every pending send.
        if (pullMessageTask != null)
            pullMessageTask.stopPushTask();
        stopCheckMsgStatusRun();
    }


    private void startPushMsg() {
        pullMessageTask.startPushTask();
    }


    /**
     * 发送消息状态检测
     */
    private class CheckSendMsgStatusRunnable implements Runnable {
        @Override
        public void run() {
            // A disconnect discovered at check time tears down the checker and drops all pending
            // sends without failure callbacks.
            if (isUserDisconnect) {
                stopCheckMsgStatusRun();
            } else if (sendingMsgMap.size() != 0) {
                Set<Map.Entry<String, NIMMessage>> entrySet = sendingMsgMap.entrySet();
                for (Iterator<Map.Entry<String, NIMMessage>> it = entrySet.iterator(); it.hasNext(); ) {
                    Map.Entry<String, NIMMessage> en = it.next();
                    long messageExpire = en.getValue().getExpire();
                    long nowTime = System.currentTimeMillis();
                    long timedif = nowTime - messageExpire;
                    if (timedif < 10 * 1000 && timedif >= 5 * 1000) { //5s 重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 5秒无响应");
                        baseConnection.sendMessage(en.getValue(), 0);
                    } else if (timedif >= 10 * 1000 && timedif < 20 * 1000) { //10s重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 十秒无响应", 1);
                        baseConnection.sendMessage(en.getValue());
                    } else if (timedif >= 20 * 1000 && timedif < 30 * 1000) { //20s重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 二十秒无响应", 0);
                        baseConnection.sendMessage(en.getValue());
                    } else if (timedif >= 30 * 1000 && timedif < 40 * 1000) { // 30s重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 三十秒无响应", 1);
                        baseConnection.sendMessage(en.getValue());
                    } else if (timedif >= 40 * 1000 && timedif < 50 * 1000) { // 40s重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 四十秒无响应", 0);
                        baseConnection.sendMessage(en.getValue());
                    } else if (timedif >= 50 * 1000 && timedif < 60 * 1000) { // 50s重发
                        NLogger.t("IMCC-消息检查").i("发送消息, 四十秒无响应", 1);
                        baseConnection.sendMessage(en.getValue());
                    } else if (timedif >= 60 * 1000) {
                        // At 60 s or more, the listener gets a false result with time 0 and the
                        // entry is removed through the iterator. A message sent at t=0 and first
                        // checked at t=61000 takes this branch.
                        baseConnection.imConnectionListener.onSendMessageResult(en.getKey(), false, 0); //大于60秒，通知发送消息结果为false
                        NLogger.t("IMCC-消息检查").i("发送消息结果: false ,  messageID: %s", en.getKey());
                        it.remove();
                    }
                }
            } else {
                // With nothing pending, the checker unregisters itself and nulls its field. The
                // next sendMsg then creates and registers a fresh one.
                GlobalTimer.removeRunable(checkSendMsgStatusRunnable);
                checkSendMsgStatusRunnable = null;
            }

        }
    }

}
