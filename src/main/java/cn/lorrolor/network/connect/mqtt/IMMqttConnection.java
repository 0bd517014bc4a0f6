/*
 * Drives an MQTT long connection through one worker thread that takes byte orders from a blocking
 * queue and runs them one at a time. The NMqttClient callbacks, handled here as NMqttListener,
 * enqueue the next order. Connecting runs connect, then subscribe, then a handshake publish.
 * Disconnecting runs a disconnect publish, then the server's result 62 triggers unsubscribe, and
 * either unsubscribe outcome triggers disconnect. Clients are cached per broker URL in a static
 * map shared by every instance. Incoming protobuf payloads on the session receive topic go to the
 * listener, and handshake results go to the NConnectionCallback given to longHandshakeConnection.
 */
package cn.lorrolor.network.connect.mqtt;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.utils.NConnectionCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

/**
 * 长连接操作,控制合理的顺序
 */
public class IMMqttConnection implements Runnable, NMqttListener {
    private IMLongConnectionListener imLongConnectionListener;

    private NConnectionCallback nCallback;
    //连接顺序
    private static final byte ORDER_CONNECT = 0;
    /**
     * These values serve both as queue entries and as currentConnectState. run() assigns the state
     * as soon as an order is taken, so the state names the last order started, not one known to
     * have finished.
     */
    private static final byte ORDER_CONNECT_SUBSCRIBE = 1;
    private static final byte ORDER_CONNECT_PUBLISH = 2;
    public static final byte ORDER_DISCONNECT = 3;
    private static final byte ORDER_DISCONNECT_UNSUBSCRIBE = 4;
    private static final byte ORDER_DISCONNECT_PUBLISH = 5;

    /**
     * Starts as ORDER_DISCONNECT, set in the constructor.
     */
    public byte currentConnectState;//当前连接状态
    private Thread mqttThread;//mqtt连接的线程
    private NMqttClient nMqttClient;

    /**
     * Unbounded, so put never blocks. receiveOrder skips an order that is already waiting, so
     * repeated triggers collapse into one entry.
     */
    private LinkedBlockingQueue<Byte> orderQueue;//消息池 当前需要执行的操作

    /**
     * Held by run() for the thread's whole life, since its loop never exits while the queue
     * exists.
     */
    private final byte[] runLock = new byte[0];

    private String tcpUrl;//调用连接长连接的时候的地址
    private String clientId;
    private String handshakeTopic;
    private String publishMessageTopic;
    private String receiveMessageTopic;
    private String mqttBaseTopic;

    private boolean mqttStatus;
    private boolean hasSubscribed;
    private String siteid;
    private String ca;

    /**
     * Static and keyed by broker URL, so every instance using the same URL reuses one client.
     * nimDisconnect and clearSoure empty the whole map, not just this URL's entry.
     */
    private static Map<String, NMqttClient> nMqttClientMap = new HashMap<String, NMqttClient>();

    /**
     * topic对应siteId
     */
    private Map<String, String> topic2siteid = new ConcurrentHashMap<String, String>();


    /**
     * If reading config throws, the exception is only printed, so the topics may stay null while
     * the worker thread is still started.
     */
    public IMMqttConnection(NIMClientConfig config,String sessionId,IMLongConnectionListener imLongConnectionListener) {
        this.imLongConnectionListener =
                imLongConnectionListener;

        
        try {
            String tcpUrl = config.get_mqtt_brokerUrl();
            String clientId = config.get_mqtt_clientId();
            if (TextUtils.isEmpty(tcpUrl) || TextUtils.isEmpty(clientId)){
                try {
                    throw new Exception("params are null");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.tcpUrl = tcpUrl;

            this.clientId = clientId;
            siteid = config.get_appkey();
            // Outgoing topics start with "s/" and incoming ones with "c/". For app key "k", user
            // "u" and session "s", the handshake goes to "s/im/k/route/u/s", sends go to
            // "s/im/k/message/u/s", and receives come on "c/im/k/message/u/s". The base topic
            // "c/im/k/message/u" drops the session.
            handshakeTopic = "s/im/" + siteid + "/route/"+config.get_userId()+"/"+ sessionId;//握手消息 sessionId 会话id  userId 访客id
            publishMessageTopic = "s/im/" + siteid + "/message/"+config.get_userId()+"/"+ sessionId;//发送消息的topic sessionId 会话id  userId 访客id
            receiveMessageTopic = "c/im/" + siteid + "/message/"+config.get_userId()+"/"+ sessionId;//接收消息的topic sessionId 会话id
                 mqttBaseTopic = "c/im/" + siteid + "/message/"+config.get_userId();//消息base topic userId 访客id
            currentConnectState = ORDER_DISCONNECT;
            // Only the session receive topic is mapped, which matches the one topic that
            // messageArrived accepts.
            topic2siteid.put(receiveMessageTopic, config.get_appkey());
            NLogger.t("IMCC-连接").i("初始化, url: %s,  clientID: %s", this.tcpUrl, this.clientId);
            ca = config.getCa();
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderQueue = new LinkedBlockingQueue<Byte>();
        mqttThread = new Thread(this);
        start();
    }

    /**
     * 开启线程
     */
    private void start() {
        //每当重新开启的时候就清空消息池
        orderQueue.clear();
        try {
            mqttThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long mqttConnetStart, mqttConnectEnd;
    private long mqttSubStart, mqttSubEnd;
    private long IMHandStart, IMHandEnd;
    /**
     * With a cached client that is not connected, mqttConnect is called and subscribe is queued at
     * once; mqttConnectSuccessed later queues subscribe again, which dedup absorbs if it is still
     * waiting. With no cached client, the new client's connect callback drives the rest of the
     * sequence.
     */
    private void createMqtt(){
        nMqttClient = nMqttClientMap.get(tcpUrl);
        if (nMqttClient != null) {
            boolean isReSub = nMqttClient.getSiteid().equals(siteid);
            // Rebinds the shared client's callbacks to this instance, so a previous owner stops
            // getting them.
            nMqttClient.setNMqttListener(this);
            if (!nMqttClient.isMqttConnected()) {//mqtt 连接是否建立
                nMqttClient.mqttConnect();
                receiveOrder(ORDER_CONNECT_SUBSCRIBE);
            } else {//连接已经建立
                if (hasSubscribed && !isReSub) {//已经订阅并且siteid与当前不同时直接发握手
                    receiveOrder(ORDER_CONNECT_PUBLISH);
                } else {
                    receiveOrder(ORDER_CONNECT_SUBSCRIBE);
                }
            }
            NLogger.t("IMCC-连接").i("mqtt 已存在");
        } else {
            NLogger.t("IMCC-连接").i("创建mqtt");
            nMqttClient = new NMqttClient(tcpUrl, clientId, this,siteid,ca);
            nMqttClient.initMqttClient();
            nMqttClientMap.put(tcpUrl, nMqttClient);
        }
    }
    @Override
    public void run() {
        // An interrupt is only printed and the loop goes on to take the next order.
        synchronized (runLock) {
            while (true) {
                if (orderQueue == null)break;
                try {
                    byte order = orderQueue.take();
                    NLogger.t("IMCC-连接").i("长连接当前状态: %s", order);
                    currentConnectState = order;
                    switch (order) {
                        case ORDER_CONNECT:
                            mqttConnetStart = System.currentTimeMillis();
                            createMqtt();
                            break;
                        case ORDER_CONNECT_SUBSCRIBE://连接完成后进行订阅
                            mqttConnectEnd = System.currentTimeMillis();
                            mqttSubStart = mqttConnectEnd;
                            NLogger.t("请求时间").i("mqtt 连接耗时: " + (mqttConnectEnd - mqttConnetStart));
                            nimSubscribe();
                            break;
                        case ORDER_CONNECT_PUBLISH://握手消息
                            mqttSubEnd = System.currentTimeMillis();
                            IMHandStart = mqttSubEnd;
                            NLogger.t("请求时间").i("mqtt 订阅耗时: " + (mqttSubEnd - mqttSubStart));
                            // The 200 ms pause is subtracted again in the handshake timing log in
                            // messageArrived.
                            Thread.sleep(200);
                            nimConnectPublish();//发送握手消息
                            break;
                        case ORDER_DISCONNECT:
                            nimDisconnect();
                            break;
                        case ORDER_DISCONNECT_UNSUBSCRIBE:
                            nimDisconnectUnsubscribe();
                            break;
                        case ORDER_DISCONNECT_PUBLISH:
                            nimDisconnectPublish();
                            break;
                        default:
                            break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 放进消息池
     */
    private void receiveOrder(byte order) {
        if (orderQueue != null){
            try {
                NLogger.t("IMCC-连接").i("待执行的消息池: " + orderQueue.size());
                // contains and put are separate steps. For example, two connect-success callbacks
                // arriving before the worker takes the first one leave a single subscribe queued.
                if (!orderQueue.contains(order))orderQueue.put(order);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 建立长连接的入口
     */
    public void longHandshakeConnection(NConnectionCallback nCallback) {
        // Each call replaces the callback, so every later connection or handshake result goes to
        // the newest caller.
        this.nCallback = nCallback;
        receiveOrder(ORDER_CONNECT);
    }


    /**
     * 订阅消息
     */
    private void nimSubscribe() {
        // The base topic is subscribed too, but messageArrived ignores it because it only accepts
        // an exact match on receiveMessageTopic.
        nMqttClient.subscribe(new String[]{receiveMessageTopic, mqttBaseTopic});
    }

    /**
     * 发送握手消息,将消息转换成Protobuf
     */
    private void nimConnectPublish() {
        // Publish delivery is reported to updateMessage; login success arrives separately as
        // result type 61 in messageArrived.
        NIMMessage nimMessage = new NIMMessage();
        nimMessage.setType(0);
        NetWorkMessageProbuf.NetworkMessage mess = imLongConnectionListener.createMessage4Send(nimMessage);
        NLogger.t("IMCC-连接").i("长连接...握手消息: %s", mess.toString());
        NLogger.t("IMCC-连接").i("长连接...握手消息 topic: %s", handshakeTopic);
        try {
            nMqttClient.publish(handshakeTopic, 1, mess.toByteArray(), nimMessage);//发布握手消息
        } catch (Exception e) {
            nCallback.onFailed();
        }
    }

    /**
     * 发送心跳包
     */
    public void sendKalive() {
        // Runs on the caller's thread and bypasses the order queue. Publish errors are only
        // printed, and the server's 63 reply is only logged.
        NIMMessage nimMessage = new NIMMessage();
        nimMessage.setType(1);
        nimMessage.setMessageid(String.valueOf(System.currentTimeMillis()));
        NetWorkMessageProbuf.NetworkMessage mess = imLongConnectionListener.createMessage4Send(nimMessage);
        try {
            nMqttClient.publish(publishMessageTopic, 1, mess.toByteArray(), nimMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息的封装
     */
    public void publish(NIMMessage nimMessage) {
        // Runs on the caller's thread, bypassing the order queue; delivery is reported through
        // onSendMsgSuccessed or onSendMsgFailed.
        NetWorkMessageProbuf.NetworkMessage networkMessage = imLongConnectionListener.createMessage4Send(nimMessage);
        publish(publishMessageTopic, 1, networkMessage.toByteArray(), nimMessage);//发布消息
    }

    private void publish(String topicName, int qos, byte[] payload, NIMMessage nimMessage) {
        // Lazily fetches or creates the client. With a cached client, createMqtt also queues
        // subscribe or handshake orders as a side effect.
        if (nMqttClient == null) {
            createMqtt();
        }
        nMqttClient.publish(topicName, qos, payload, nimMessage);
    }

    @Override
    public void mqttSubscribeSuccessed() {
        // createMqtt reads this flag to decide between resubscribing and going straight to the
        // handshake.
        hasSubscribed = true;
        receiveOrder(ORDER_CONNECT_PUBLISH);
    }

    @Override
    public void mqttSubscribeFailed(Throwable exception) {
        hasSubscribed = false;
        nCallback.onFailed();
    }

    @Override
    public void mqttConnectSuccessed() {
        receiveOrder(ORDER_CONNECT_SUBSCRIBE);
    }

    @Override
    public void mqttConnectFailed(Throwable exception) {
        nCallback.onFailed();
    }

    @Override
    public void mqttDisConnectSuccessed() {
    }

    @Override
    public void mqttDisConnectFailed() {
        nCallback.onFailed();
    }

    @Override
    public void mqttUnsubscribeSuccessed() {
        // Unsubscribe success and failure both move on to disconnect, so teardown finishes either
        // way.
        receiveOrder(ORDER_DISCONNECT);
    }

    @Override
    public void mqttUnsubscribeFailed() {
        receiveOrder(ORDER_DISCONNECT);
    }

    @Override
    public void onSendMsgSuccessed(String topic, NIMMessage message) {
        updateMessage(topic, true, message);
    }

    @Override
    public void onSendMsgFailed(String topic, NIMMessage message) {
        updateMessage(topic, false, message);
    }

    /**
     * 消息发送结果的回调 包含握手消息发送的回调
     * @param topic     发送的消息topic
     * @param isSuccessed   是否发送成功
     * @param message   发送消息
     */
    private void updateMessage(String topic, boolean isSuccessed, NIMMessage message) {
        // Delivery of the handshake only logs on success; onSuccessed waits for the server's 61
        // result.
        if (topic.equals(handshakeTopic)) {//握手
            if (isSuccessed) {
                NLogger.t("IMCC-连接").i("长连接...握手消息: mqtt 发送成功");
            } else {
                nCallback.onFailed();
            }
        } else {//发送消息
            if (isSuccessed) {
                imLongConnectionListener.onLongConnectionSendMsgSuccessed(message);
            } else {
                imLongConnectionListener.onLongConnectionSendMsgFailed(message);
            }
        }
    }

    /**
     * 断开的入口
     */
    public void initiativeDisconnect() {//断开
        // Only queues the goodbye message; unsubscribe and disconnect follow when the server
        // replies with result 62.
        receiveOrder(ORDER_DISCONNECT_PUBLISH);
    }

    /**
     * 发送断开消息的处理
     */
    private void nimDisconnectPublish() {
        try {
            NIMMessage nimMessage = new NIMMessage();
            nimMessage.setType(2);//断开的type
            NetWorkMessageProbuf.NetworkMessage message = imLongConnectionListener.createMessage4Send(nimMessage);
            nMqttClient.publish(publishMessageTopic, 1, message.toByteArray(), nimMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消订阅
     */
    private void nimDisconnectUnsubscribe() {
        // Cleared before the unsubscribe result arrives, so a following createMqtt resubscribes.
        hasSubscribed = false;
        nMqttClient.unsubscribe(new String[]{receiveMessageTopic, mqttBaseTopic});
    }

    /**
     * 断开mqtt
     */
    private void nimDisconnect() {
        nMqttClient.disconnect();
        nMqttClientMap.clear();
    }

    @Override
    public void messageArrived(String topic, MqttMessage msg) {
        // Every other topic, including the base topic, is dropped without notice.
        if (!TextUtils.isEmpty(topic) && topic.equals(receiveMessageTopic)) {
            try {
                NetWorkMessageProbuf.NetworkMessage mess = NetWorkMessageProbuf.NetworkMessage.parseFrom(msg.getPayload());
                switch (mess.getType()) {
                    // Types 5 and 6 are handled alike: the listener converts them, then they are
                    // tagged with the topic's site id and connectionType 1, whereas HTTP receipts
                    // use 0.
                    case 5: {
                        NIMMessage order = imLongConnectionListener.createMessage4Receive(mess);
                        order.setSiteid(topic2siteid.get(topic));
                        order.setConnectionType(1);
                        imLongConnectionListener.receiveMessage(order);
                        break;
                    }
                    case 6: {
                        NIMMessage doc = imLongConnectionListener.createMessage4Receive(mess);
                        String siteid = topic2siteid.get(topic);
                        doc.setSiteid(siteid);
                        doc.setConnectionType(1);
                        imLongConnectionListener.receiveMessage(doc);
                        break;
                    }
                    case 8:
                        switch (mess.getResultMessage().getType()) {
                            case 61://握手结果
                                // A success with empty content calls neither onSuccessed nor
                                // onFailed, and a JSON parse error is only printed.
                                if (mess.getResultMessage().getResult()){//连接成功
                                    IMHandEnd = System.currentTimeMillis();
                                    NLogger.t("请求时间").i("IM 握手消息耗时: " + (IMHandEnd - IMHandStart - 200));
                                    try {
                                        String resultJSON = mess.getResultMessage().getContent();
                                        NLogger.t("IMCC-连接").i("长连接发送 握手消息成功, result: %s", resultJSON);
                                        if (!TextUtils.isEmpty(resultJSON)) {
                                            JSONObject json = new JSONObject(resultJSON);
                                            nCallback.onSuccessed(json);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }else {
                                    nCallback.onFailed();
                                    NLogger.t("IMCC-连接").e("长连接发送 握手消息失败");
                                    // After reporting the failure, the connection is torn down
                                    // through unsubscribe and then disconnect.
                                    receiveOrder(ORDER_DISCONNECT_UNSUBSCRIBE);//做断开动作
                                }
                                break;
                            case 62://断开连接
                                receiveOrder(ORDER_DISCONNECT_UNSUBSCRIBE);
                                NLogger.t("IMCC-连接").e("长连接回调 断开成功");
                                break;
                            case 63://kalive
                                NLogger.t("IMCC-连接").i("长连接发送 kalive成功");
                                break;
                            case 65://用户被踢下线
                                imLongConnectionListener.onClientOffline();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void updataMqttStatus(boolean status) {
        // The listener receives 1 for connected and 2 otherwise.
        mqttStatus = status;
        imLongConnectionListener.onUpdataMqttStatus(status ? 1 : 2);
    }

    @Override
    public void clearSoure() {
        if (nMqttClientMap.size()!=0)nMqttClientMap.clear();
    }


}
