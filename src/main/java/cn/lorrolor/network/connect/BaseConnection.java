/*
 * Runs one IM session over either a long MQTT connection or a short HTTP connection and reports
 * connect results and server settings to an IMConnectionListener. connectIM picks the transport
 * from the config. Each handshake result, whether from a callback or from the 8-second timeout,
 * goes to onConnectResult. That method either marks the session connected or retries, moving from
 * long to short after repeated long failures. The flags mqttConnectionSuccess and
 * httpConnectSuccess are the shared state that picks the transport for sendMessage and sendKalive.
 * disconnectAll tears everything down, and code 0 also blocks later results from being reported.
 */
package cn.lorrolor.network.connect;

import android.text.TextUtils;

import cn.lorrolor.network.connect.http.IMHttpConnection;
import cn.lorrolor.network.connect.http.IMShortConnectionListener;
import cn.lorrolor.network.connect.mqtt.IMLongConnectionListener;
import cn.lorrolor.network.connect.mqtt.IMMqttConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.IMMessageRouter;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.scheduleTask.KeepaliveTask;
import cn.lorrolor.network.scheduleTask.ReConnectTask;
import cn.lorrolor.network.utils.NConnectionCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as the listener for both its HTTP and MQTT connection objects, so their callbacks come back
 * into the methods below.
 */
public class BaseConnection implements IMShortConnectionListener, IMLongConnectionListener {
    /*sessionId*/
    public String sessionId;
    /*长连接*/
    private IMMqttConnection mqttConnection;
    /*短连接*/
    private IMHttpConnection httpConnection;
    /*消息route*/
    private IMMessageRouter imMessageRouter;
    /*长连接 是否成功*/
    public boolean mqttConnectionSuccess;
    /*短连接 是否成功*/
    public boolean httpConnectSuccess;
    /*是否是用户主动断开*/
    private boolean isUserDisconnect;
    /*当前状态*/
    private int currentStatus;

    /**
     * A zero-length array used only as a monitor. Its wait in longConnection releases the monitor
     * for the timeout, so shortConnection or another longConnection can enter during those 8
     * seconds.
     */
    private final byte[] lock = new byte[0];
    /*超时重连*/
    private ReConnectTask reConnectTask;
    /*定时器*/
    private KeepaliveTask keepaliveTask;

    /*config*/
    private NIMClientConfig config;
    /*连接成功/失败*/
    public IMConnectionListener imConnectionListener;
    /*是否连接中*/
    private boolean isConnecting;
    /*长连接mqtt 上一次连接状态*/
    private int lastMqttStatus;

    /**
     * Builds every collaborator eagerly and passes this as their listener. The router must exist
     * before the handshakes, because shortConnection asks its creater for the handshake JSON.
     */
    public BaseConnection(NIMClientConfig config, IMConnectionListener imConnectionListener) {
        this.imConnectionListener = imConnectionListener;
        this.config = config;
        httpConnectSuccess = false;
        mqttConnectionSuccess = false;
        this.isConnecting = false;
        // Within this class, currentStatus takes 0 at start, 20 after a success or a disconnect,
        // and 11 after the final short failure.
        this.currentStatus = 0;
        /** 生成SessionId */
        this.sessionId = "android" + UUID.randomUUID().toString().replace("-", "") + config.getVersion();
        /** 初始化IMMessageRouter */
        imMessageRouter = new IMMessageRouter(config, this);
        /** 初始化IMHttpConnection */
        httpConnection = new IMHttpConnection(config, this);
        /** 初始化IMMqttConnection */
        mqttConnection = new IMMqttConnection(config, this.sessionId, this);

        /*初始化 超时重连*/
        reConnectTask = new ReConnectTask(this);
        /*定时任务*/
        keepaliveTask = new KeepaliveTask(this);
    }


    /*连接开始时间*/
    private long connIMStart;
    /**
     * 对外提供的连接方法，
     * 由控制器来确定是长连接还是短连接
     * 如果连续失败，建议进行短链接尝试
     */
    public void connectIM() {
        /** 如果正在连接中则不再重复连接*/
        if (isConnecting ) {
            // A second call while a handshake is pending is ignored. onConnectResult clears
            // isConnecting after any result, so connectIM can run again afterwards.
            return;
        }
        connIMStart = System.currentTimeMillis();
        /*此次连接为 用户不主动断开连接*/
        isUserDisconnect = false;
        // The router keeps its own copy of the user-disconnect flag, so every change here is
        // pushed to it.
        imMessageRouter.setIsUserDisconnect(isUserDisconnect);

        isConnecting = true;
        // Only type 0 selects the long connection; every other value goes straight to the short
        // connection.
        if (config.getConnectionType() == 0) {
            longConnection(false);
        } else {
            shortConnection();
        }
    }

    /**
     * 长连接方式连接
     */
    private void longConnection(final boolean isReconnect) {
        synchronized (lock) {
            /* 非用户主动断开、防止延时造成问题*/
            if (!isUserDisconnect) {
                // A one-element array lets the anonymous callback set a flag that the timeout
                // check can read after the wait.
                final boolean[] answered = new boolean[1];
                // A snapshot of the status, so a result that changes currentStatus during the wait
                // can be detected afterwards.
                final int statusAtStart = currentStatus;
                if (mqttConnection != null) {
                    try {
                        NLogger.t("IMCC-连接").i("长连接开始..." + isReconnect);
                        // On success, the callback sets mqttConnectionSuccess before
                        // onConnectResult, so a timeout check running later sees it and stays
                        // silent.
                        mqttConnection.longHandshakeConnection(new NConnectionCallback() {
                            @Override
                            public void onSuccessed(JSONObject orderMessage) {
                                answered[0] = true;
                                NLogger.t("IMCC-连接").i("长连接连接成功...");
                                mqttConnectionSuccess = true;
                                onConnectResult(true, 0, isReconnect, orderMessage);
                            }

                            @Override
                            public void onFailed() {
                                answered[0] = true;
                                NLogger.t("IMCC-连接-长").e("长连接连接失败...");
                                onConnectResult(false, 0, isReconnect, null);
                            }
                        });
                    } catch (Exception e) {
                        // If starting the handshake throws, nothing is reported here. The wait
                        // below still runs, and the timeout reports failure unless something
                        // changed in the meantime.
                        e.printStackTrace();
                    }
                }
                try {
                    /** 发起连接后，超时8秒 */
                    lock.wait(8 * 1000);
                    /** 8秒内，长连接是成功，或当前状态发生变化，或短连接连上 都不做处理*/
                    if (mqttConnectionSuccess || answered[0] || currentStatus != statusAtStart || httpConnectSuccess) {
                        // Any success, any answer to this handshake, or a status change made during
                        // the wait means the result was already reported, so the timeout must not
                        // report a second time.
                        return;
                    }
                    /** 8秒内无响应，则认为本次连接失败 */
                    NLogger.t("IMCC-连接").i("长连接 8s 无响应... 判定为本次连接失败");
                    // The timeout passes false for isReConnect even when it was called from
                    // reTryLongConnection. A timed-out retry therefore goes through the long retry
                    // counter instead of switching straight to short.
                    onConnectResult(false, 0, false, null);
                } catch (InterruptedException e) {
                    // If the wait is interrupted, no failure is reported for this attempt.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 短链接方式连接
     */
    private void shortConnection() {
        synchronized (lock) {
            if (httpConnection != null) {
                // The guard makes shortConnection do nothing once either transport is marked
                // connected, including when it is called again from a retry path.
                if (!mqttConnectionSuccess && !httpConnectSuccess) {
                    /** 如果长链接 没有连接成功，且短连接也没有连接成功，进行短链接 */
                    NLogger.t("IMCC-连接").i("短连接开始...");
                    // Message type 0 with a null message produces the handshake body.
                    JSONObject infoJson = imMessageRouter.creater.messageToJson(0, null);
                    int isOK = httpConnection.shortConnectIM(infoJson);
                    // A return of 2 is only logged. httpConnectSuccess is set by
                    // onConnectResult(true, 1, ...), which onShortConnectSuccessed calls.
                    if (isOK == 2) {
                        NLogger.t("IMCC-连接-短").i("短连接 连接成功...");
                    } else {
                        // Reported as a short-connection failure, so onConnectResult retries and
                        // finally reports the failure.
                        onConnectResult(false, 1, false, null);
                    }
                }
            }
        }
    }

    /**
     * 连接结果回调
     *
     * @param result        连接成功 | 失败
     * @param connectionType 选择连接类型
     * @param isReConnect   是否来自重连接口
     */
    private void onConnectResult(boolean result, int connectionType, boolean isReConnect, JSONObject orderMessage) {
        /** 只有 非主动断开情况下, 才通知连接结果回调*/
        if (!isUserDisconnect) {
            // Once disconnectAll(0) has run, the whole body is skipped. Late handshake callbacks
            // then change no flags, counters or status and notify no one.
            long connIMEnd = System.currentTimeMillis();
            // The duration is measured from the connIMStart of the latest connectIM call, so
            // results from retries include the earlier attempts.
            NLogger.t("请求时间").i("IM 连接总耗时: " + (connIMEnd - connIMStart));
            NLogger.t("IMCC-连接").i("IM连接结果：%s; 连接类型：%s", result, connectionType);
            if (result) {
                // A long success clears the long failure counter and passes false to the reconnect
                // task.
                if (connectionType==0 ) {
                    mqttConnectionSuccess = true;
                    httpConnectSuccess = false;
                    longConnectTimes = 0;
                    /*更新 超时重连*/
                    reConnectTask.updateReConnectStatus(false);
                } else if (1 == connectionType) {
                    mqttConnectionSuccess = false;
                    httpConnectSuccess = true;
                    /*长连接方式下短连接成功时，开启长连接重连*/
                    if (config.getConnectionType() == 0) {
                        reConnectTask.updateReConnectStatus(true);
                    }
                }
                if(orderMessage!=null){
                    // optLong returns 0 when serverTime is absent, so the listener then receives
                    // 0.
                    long serverTime = orderMessage.optLong("serverTime");
                    imConnectionListener.onServerTime(serverTime);
                }
                if (orderMessage != null && orderMessage.has("messageSwitch")) {
                    try {
                        // getJSONObject throws when messageSwitch is not an object. The catch
                        // below then skips the typing switch, but the rest of the success path
                        // still runs.
                        JSONObject messageSwitch = orderMessage.getJSONObject("messageSwitch");
                        if (messageSwitch.has("orderSwitch")) {
                            /*订单开关*/
                            String swi = messageSwitch.optString("orderSwitch");
                        }
                        if (messageSwitch.has("typingSwitch")) {
                            String swi = messageSwitch.optString("typingSwitch");
                            boolean isOpen = false;
                            // Only the exact string "on" turns typing on; any other value turns it
                            // off.
                            if ("on".equals(swi)) {
                                isOpen = true;
                            }
                            imConnectionListener.onTypingSwitch(isOpen);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                /*版本号*/
                long versionid = orderMessage != null ? orderMessage.optLong("versionid",0) : 0;
                imMessageRouter.setIMConnectSuccessed(versionid);

                /*开启定时任务*/
                keepaliveTask.startKeepalive();
                currentStatus = 20;
                // The listener is told only on a first connect, or on a reconnect that happens
                // while connectIM's attempt is still pending. For example, a
                // reTryLongConnection(true) success after isConnecting was cleared stays silent.
                if ( !isReConnect ||isConnecting) {
                    imConnectionListener.onIMConnectSuccessed();
                }
            } else {
                if (0  == connectionType){
                    /** 调用mqtt连接关闭方法 */
                    disConnectLongConnection();
                    /*长连接重连机制*/
                    try {
                        // This sleep blocks the thread that delivered the failure for 3 s. On the
                        // timeout path, that thread still holds the lock.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    longConnectTimes++;
                    /*超出重连次数或来自重连接口时，改用短连接*/
                    if (longConnectTimes >= 2 || isReConnect) {
                        longConnectTimes = 0;
                        // Java monitors are reentrant, so this nested call can take the lock even
                        // when the failure arrived from inside longConnection.
                        shortConnection();
                    } else {
                        NLogger.t("IM-连接").i("长连接重试");
                        reConnect();
                    }
                } else if (1 == connectionType) {
                    /*短连接连接 失败 隔3s 开启短连接*/
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Trace: the first short failure raises the counter from 0 to 1 and retries.
                    // The retry's failure reaches 2, resets it, clears both flags, sets status 11
                    // and reports the failure. That makes two short attempts per round.
                    shortConnectTimes++;
                    /*短连接重试2次。*/
                    if (shortConnectTimes < 2) {
                        shortConnection();
                    } else {
                        shortConnectTimes = 0;
                        mqttConnectionSuccess = false;
                        httpConnectSuccess = false;
                        currentStatus = 11;
                        if (!isReConnect) {
                            imConnectionListener.onIMConnectFailed();
                        }
                    }
                }
            }
            // This also runs at the end of nested retries, so isConnecting is already false when
            // the outer call returns.
            isConnecting = false;
        }
    }

    /*短连接 重连次数*/
    private int shortConnectTimes;
    /*长连接 重连次数*/
    private int longConnectTimes;
    /**
     * 长连接-关闭长连接
     */
    private void disConnectLongConnection() {
        mqttConnectionSuccess = false;
        // The flag is cleared before the MQTT disconnect and the state write, so sends made
        // meanwhile take the short path.
        mqttConnection.initiativeDisconnect();
        mqttConnection.currentConnectState=3;
    }

    /**
     * 长连接-长连接异常
     */
    private void longConnectionException() {
        // The short connection is tried only when it is not already up; otherwise this only tears
        // down MQTT.
        disConnectLongConnection();
        if (httpConnectSuccess == false) {
            NLogger.t("IMCC-连接").e("长连接有问题,使用短连接");
            shortConnection();
        }
    }

    /**
     * 重新尝试长连接
     */
    public void reTryLongConnection(boolean  isReConnect) {
        disConnectLongConnection();

        if (config != null) {
            NLogger.t("IMCC-恢复").i("恢复长连接执行中...11111");
            // The old instance is cleared and replaced, so the new handshake runs on a fresh MQTT
            // object that reuses the same sessionId.
            mqttConnection.clearSoure();
            mqttConnection = null;
            mqttConnection = new IMMqttConnection(config, this.sessionId, this);
            /*mqtt直接连接*/
            longConnection(isReConnect);
        }else{
            NLogger.t("IMCC-恢复").i("恢复长连接执行中...参数为空");

            // With no config there is no retry, and the reconnect task is given false.
            reConnectTask.updateReConnectStatus(false);
        }
    }


    /**
     * 长连接-重新连接
     */
    private void reConnect() {
        if (config != null) {
            // Unlike reTryLongConnection, this does not call clearSoure on the old instance.
            // onConnectResult has already disconnected it before calling here.
            mqttConnection = null;
            mqttConnection = new IMMqttConnection(config, this.sessionId, this);
            longConnection(false);
        }
    }

    /**
     * 短连接--发送消息
     *
     * @param type    消息类型
     * @param message 消息内容
     */
    private void sendMessageByShortConnection(int type, NIMMessage message) {
        // Any HTTP send marks MQTT as down, so later sends and keepalives use short until a long
        // success sets the flag again.
        if(mqttConnectionSuccess==true){
            mqttConnectionSuccess = false;
        }
        if (httpConnection != null) {
            /** 调用http实例发送消息 */
            JSONObject jo = imMessageRouter.creater.messageToJson(type, message);
            String messageid = "";
            if (message == null) {
                // A keepalive has no message, so its id is the current millisecond time plus a
                // fixed suffix.
                messageid = System.currentTimeMillis() + "android_keepalive";
            } else {
                messageid = message.getMessageid();
            }
            httpConnection.sendMessage(type, messageid, jo);
        }
        /*长连接接断开 开始尝试重连*/
        reConnectTask.checkLongConnectionAvailable(true);
    }

    /**
     * 短连接 发送KeepLive
     */
    private void sendKeepLiveByShortConnection() {
        sendMessageByShortConnection(1, null);
    }

    @Override
    public void onShortConnectSuccessed(JSONObject result) {
        // An HTTP handshake success is always reported as a type 1, non-reconnect result.
        onConnectResult(true, 1, false, result);
    }

    @Override
    public void onShortConnectionException() {
    }

    @Override
    public void onSendMessageSuccessed(NIMMessage orderMessage) {
        // Replies to HTTP sends go through the router like received messages, and the offline pull
        // counter is reset.
        imMessageRouter.receiveMessage(orderMessage);
        /** 成功更新离线消息轮训执行时间，推迟离线消息轮讯 */
        imMessageRouter.pullMessageTask.setIntervalCount(0);
    }

    @Override
    public void onNeedRelogin(int type, String messageid, JSONObject messageJson) {
        // Both flags are cleared first, so the shortConnection call below passes its guard and
        // performs a fresh handshake.
        mqttConnectionSuccess = false;
        httpConnectSuccess = false;
        currentStatus = 20;
        imMessageRouter.destory();
        if (keepaliveTask != null) {
            keepaliveTask.stopKeepalive();
        }
        if (reConnectTask != null) {
            reConnectTask.updateReConnectStatus(false);
        }
        // The resend happens only if httpConnectSuccess is already true when this synchronous call
        // returns. An empty messageid skips the resend.
        shortConnection();
        /** 成功则重新发送 */
        if (httpConnectSuccess) {
            if (!TextUtils.isEmpty(messageid)) {
                httpConnection.sendMessage(type, messageid, messageJson);
            }
        }

    }

    /**
     * 最外层发消息
     *
     * @param message 消息内容
     */
    public void sendMessageOuter2Inner(NIMMessage message) {
        // Outside callers send through the router rather than picking a transport here.
        imMessageRouter.sendMessage(message);
    }

    /**
     * 发送消息接口
     *
     * @param message 消息内容
     */
    public void sendMessage(NIMMessage message) {
        // Under the long config, MQTT is used when its flag is set, otherwise HTTP. Under the
        // short config, a missing connection triggers one handshake, and if the flag is still
        // false afterwards this method sends nothing.
        if (config.getConnectionType() == 0) {
            if (mqttConnectionSuccess == true) {
                NLogger.t("IMCC-消息").i("......长连接发送消息......");
                mqttConnection.publish(message);
            } else {
                NLogger.t("IMCC-消息").i("......短连接发送消息......");
                sendMessageByShortConnection(message.getType(), message);
            }
        } else {
            if (httpConnectSuccess == true) {
                sendMessageByShortConnection(message.getType(), message);
            } else {
                shortConnection();
                if (httpConnectSuccess == true) {
                    sendMessageByShortConnection(message.getType(), message);
                }
            }
        }
    }

    /**
     * 发送消息接口
     *
     * @param message 消息内容
     */
    public void sendMessage(NIMMessage message, int sendType) {
        // Any sendType other than 0 forces HTTP, even while MQTT is connected.
        if (config.getConnectionType() == 0) {
            if (mqttConnectionSuccess == true&&sendType== 0) {
                NLogger.t("IMCC-消息").i("......长连接发送消息......");
                mqttConnection.publish(message);
            } else {
                NLogger.t("IMCC-消息").i("......短连接发送消息......");
                sendMessageByShortConnection(message.getType(), message);
            }
        } else {
            if (httpConnectSuccess == true) {
                sendMessageByShortConnection(message.getType(), message);
            } else {
                shortConnection();
                if (httpConnectSuccess == true) {
                    sendMessageByShortConnection(message.getType(), message);
                }
            }
        }
    }

    /**
     * 长连接-长连接发送消息Failed
     *
     * @param msg 消息体
     */
    @Override
    public void onLongConnectionSendMsgFailed(NIMMessage msg) {
        NLogger.t("IMCC-消息").e("长连接发送消息失败, 尝试短连接发送  消息内容: %s", msg.toString());
        // The message is resent over HTTP only while the user has not disconnected. The MQTT flag
        // is cleared either way.
        mqttConnectionSuccess = false;
        if (!isUserDisconnect) {
            sendMessageByShortConnection(msg.getType(), msg);
        }
    }

    /**
     * 长连接-长连接发送消息成功的回调
     *
     * @param msg
     */
    @Override
    public void onLongConnectionSendMsgSuccessed(NIMMessage msg) {
        /*检测长连接重连机制*/
        reConnectTask.checkLongConnectionAvailable(false);
    }

    /**
     * 长连接-手机不支持，掉线
     */
    @Override
    public void onClientOffline() {
        // This is passed straight through to the outer listener without changing any connection
        // state.
        imConnectionListener.onClientOffline();
    }

    /**
     * 长连接-更新MQTT状态
     *
     * @param isConnected 是否连接
     */
    @Override
    public void onUpdataMqttStatus(int isConnected) {
        NLogger.t("IMCC-MQTT").i("MQTT 当前状态 : " + (isConnected == 1 ? "已连接" : "未连接") + "  isUserDisconnect: " + isUserDisconnect
                + "  httpConnectSuccess: " + httpConnectSuccess);
        // Only a change of status is handled, so repeated reports of the same value cause at most
        // one fallback. lastMqttStatus starts at 0.
        if (lastMqttStatus != isConnected) {
            lastMqttStatus=isConnected;
            /** 非用户主动断开时的连接异常，由系统断开触发*/
            if (isConnected == 2 && !isUserDisconnect) {
                mqttConnectionSuccess = false;
                longConnectionException();
                /*长连接异常后 开始重连*/
                reConnectTask.updateReConnectStatus(true);
            }
        }
    }

    /**
     * 长连接-创建发送使用消息体
     *
     * @param message 消息内容
     */
    @Override
    public NetWorkMessageProbuf.NetworkMessage createMessage4Send(NIMMessage message) {
        // Returns null when the router or its creater is absent.
        if (imMessageRouter != null && imMessageRouter.creater != null) {
            return imMessageRouter.creater.messageToProbuf(message);
        }
        return null;
    }



    /**
     * 创建接收使用消息体
     *
     * @param message 消息内容
     * @return
     */
    @Override
    public NIMMessage createMessage4Receive(NetWorkMessageProbuf.NetworkMessage message) {
        if (imMessageRouter != null && imMessageRouter.creater != null) {
            return imMessageRouter.creater.probufToMessage(message);
        }
        return null;
    }

    /**
     * 接收消息
     *
     * @param message 消息内容
     */
    @Override
    public void receiveMessage(NIMMessage message) {
        /* 检测长连接重连机制 */
        reConnectTask.checkLongConnectionAvailable(false);
        // Every received message first counts as proof that the long connection is alive, then
        // goes to the router.
        imMessageRouter.receiveMessage(message);
    }


    /**
     * 发起心跳
     */
    public void sendKalive() {
        if (!isUserDisconnect) {
            try {
                // MQTT is preferred for keepalives. With neither flag set, nothing is sent and the
                // keepalive task keeps running.
                if (mqttConnectionSuccess ) {
                    NLogger.t("IMCC-keepalive").i("long connection send keepalive!!!");
                    mqttConnection.sendKalive();
                } else if (httpConnectSuccess) {
                    NLogger.t("IMCC-keepalive").i("short connection send send  kalive ... ");
                    sendKeepLiveByShortConnection();
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so a failed keepalive does not stop the
                // task that calls it.
                e.printStackTrace();
            }
        }
    }

    /**
     * 断开连接
     */
    public void disconnectAll(int resultCode) {
        // Only code 0 marks a user disconnect, which silences onConnectResult and longConnection
        // until connectIM runs again. Code -1 only logs.
        if(resultCode==0){
            /** 用户主动断开 */
            isUserDisconnect = true;
            imMessageRouter.setIsUserDisconnect(isUserDisconnect);
            NLogger.t("IMCC-连接").e("用户主动断开连接!!!");
        }else if(-1==resultCode){
            /*新连接建立前，释放上一次不可用连接时。此处不置为主动断开*/
            NLogger.t("IMCC-连接").e("创建新连接前,释放上一次不可用连接!!!");
        }
        // Every code except 1 fires onDisconnected with the appkey and 20. onConnectLost fires for
        // every code.
        if(1!=resultCode) {
            /*当内部断开连接时，触发主动断开用回调，外部数据一致性*/
            imConnectionListener.onDisconnected(config.get_appkey(), 20);
        }
        imConnectionListener.onConnectLost();
        currentStatus = 20;
        mqttConnectionSuccess = false;
        httpConnectSuccess = false;

        if (keepaliveTask != null) {
            keepaliveTask.stopKeepalive();
        }
        /*断开重连*/
        if (reConnectTask != null) {
            reConnectTask.updateReConnectStatus(false);
        }

        // The MQTT connection is disconnected but kept, so a later reTryLongConnection or
        // reConnect replaces it with a new instance.
        if (mqttConnection != null) {
            mqttConnection.initiativeDisconnect();
        }
        /*关闭离线消息轮询*/
        if (imMessageRouter != null) {
            imMessageRouter.destory();
        }
        NLogger.t("IMCC-连接").e("用户断开连接成功... ");
    }

}
