/*
 * Wraps a Paho MqttAsyncClient for one broker URL and client id, sending its events on to an
 * NMqttListener. The constructor only stores settings. initMqttClient builds the options and the
 * client, then starts the first connect. Paho calls back into this object as its
 * MqttCallbackExtended, which keeps isMqttConnected up to date, and publish and subscribe act only
 * while that flag is true. Results of each action reach the listener through anonymous action
 * listeners, and connection-state changes go through updataMqttStatus.
 */
package cn.lorrolor.network.connect.mqtt;

import android.text.TextUtils;

import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * mqtt连接管理器
 */
class NMqttClient implements MqttCallbackExtended {

    private String clientId;
    private String tcpUrl;
    private String siteid;
    /**
     * When non-empty, this is handed to CAManager.checkCA and the returned socket factory is used
     * for the connection.
     */
    private String ca;

    private MqttConnectOptions conOpt;
    private MqttAsyncClient client;
    private boolean isMqttConnecting;
    /**
     * Set true only in connectComplete and set false on connectionLost or a successful disconnect;
     * publish and subscribe do nothing while it is false.
     */
    private boolean isMqttConnected;

    /**
     * Can be swapped through setNMqttListener; only updataMqttStatus checks it for null, every
     * other callback calls it directly.
     */
    private NMqttListener nMqttListener;


    public NMqttClient(String tcpUrl, String clientId, NMqttListener nListener,String siteid, String ca) {
        this.nMqttListener = nListener;
        this.clientId = clientId;
        this.tcpUrl = tcpUrl;
        this.siteid = siteid;
        this.ca = ca;
    }

    public String getSiteid() {
        return siteid;
    }

    boolean isMqttConnected() {
        return isMqttConnected;
    }

    void setNMqttListener(NMqttListener nMqttListener) {
        this.nMqttListener = nMqttListener;
    }

    /**
     * 初始化连接参数
     */
    void initMqttClient() {
        try {

            // If the URL or client id is empty, no options or client are built and client stays
            // null, so later calls that use client without a null check throw.
            if (!TextUtils.isEmpty(tcpUrl) && !TextUtils.isEmpty(clientId)) {
                NLogger.t("IMCC-MQTT").i("tcp : " + tcpUrl + "  clientId : " + clientId);
                conOpt = new MqttConnectOptions();
                conOpt.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
                conOpt.setUserName("<MQTT_USERNAME>");
                conOpt.setPassword("<MQTT_PASSWORD>".toCharArray());
                conOpt.setCleanSession(true);
                conOpt.setConnectionTimeout(10);
                // With automatic reconnect off, a lost connection stays down until mqttConnect is
                // called again.
                conOpt.setAutomaticReconnect(false);
                // The keep-alive is 60 seconds and the connect timeout above is 10 seconds.
                conOpt.setKeepAliveInterval(60);

                if (!TextUtils.isEmpty(ca)){
                    conOpt.setSocketFactory(CAManager.checkCA(ca));
                }

                //使用默认临时目录, 读取/写入库用于消息队列
                String tmpDir = System.getProperty("java.io.tmpdir");
                // File persistence in the JVM temp directory holds in-flight QoS 1 and 2 messages
                // for the client.
                MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(tmpDir);
                client = new MqttAsyncClient(tcpUrl, clientId, dataStore);
                // The callback is registered before mqttConnect so that connectComplete for the
                // first connect reaches this object.
                client.setCallback(this);

                DisconnectedBufferOptions options = new DisconnectedBufferOptions();
                options.setBufferEnabled(true);
                // While the client is disconnected, it buffers up to 5000 outgoing messages.
                options.setBufferSize(5000);
                client.setBufferOpts(options);
                mqttConnect();
            }
        } catch (Exception e){
            // Any failure here, including from CAManager or client construction, is only printed,
            // and no connect is attempted after it.
            e.printStackTrace();
        }
    }

    /**
     * 异常断开
     */
    @Override
    public void connectionLost(Throwable throwable) {
        // Only the flag and status are updated; no reconnect is started here.
        isMqttConnected = false;
        updataMqttStatus(isMqttConnected);
        NLogger.t("IMCC-MQTT").i("mqtt失去连接");
    }

    /**
     * 消息发送完成
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        NLogger.t("IMCC-MQTT").i("mqtt 发送完成");
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        nMqttListener.messageArrived(topic, mqttMessage);
        NLogger.t("IMCC-MQTT").i("mqtt接收到消息");
    }

    /**
     * 连接成功
     * 包含初始连接与自动重连的回调
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        NLogger.t("IMCC-MQTT").i("mqtt连接完成end end end");
        // The flag is set before mqttConnectSuccessed so the listener can publish or subscribe
        // from inside that callback.
        isMqttConnected = true;
        // 连接成功
        nMqttListener.mqttConnectSuccessed();
        updataMqttStatus(isMqttConnected);
    }

    /**
     * 连接mqqt
     */
    public void mqttConnect() {

        // isMqttConnecting blocks a second connect while one is in flight; it is cleared by the
        // listener, or by the catch below if client.connect throws synchronously.
        if (!isMqttConnecting) {
            isMqttConnecting = true;
            IMqttActionListener conListener = new IMqttActionListener() {

                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // This only ends the in-flight guard; the connected flag is set separately in
                    // connectComplete.
                    isMqttConnecting = false;
                    NLogger.t("IMCC-MQTT").i("mqtt连接成功");
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    NLogger.t("IMCC-MQTT").i("mqtt连接失败");
                    isMqttConnecting = false;
                    // isMqttConnected is left unchanged, and updataMqttStatus is not called on
                    // this path.
                    nMqttListener.mqttConnectFailed(exception);
                }
            };

            try {
                client.connect(conOpt, null, conListener);
            } catch (Exception e) {
                isMqttConnecting = false;
                // A synchronous throw, such as when client is null, is reported as status false
                // rather than through mqttConnectFailed.
                updataMqttStatus(false);
                e.printStackTrace();
            }

        }

    }

    /**
     * 发布Message
     */
    public void publish(final String topicName, int qos, byte[] data, NIMMessage msg){

        NLogger.t("IMCC-MQTT").i("长连接...发送消息 topic: %s", topicName);

        NLogger.t("IMCC-MQTT").i("mqtt连接发送消息");
        MqttMessage message = new MqttMessage(data);
        message.setQos(qos);
        message.setRetained(false);

        IMqttActionListener pubListener = new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  成功");
                // msg is captured so the listener can match the result to the original NIMMessage.
                nMqttListener.onSendMsgSuccessed(topicName, msg);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  失败");
                nMqttListener.onSendMsgFailed(topicName, msg);
            }

        };

        // When not connected, nothing is sent and neither onSendMsgSuccessed nor onSendMsgFailed
        // fires.
        if (isMqttConnected) {
            try {
                client.publish(topicName, message, null, pubListener);
            } catch (MqttException e) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  失败" + e.getMessage());
                // A synchronous MqttException reports status false but does not call
                // onSendMsgFailed.
                updataMqttStatus(false);
            }
        }

    }

    /**
     * 订阅
     */
    public void subscribe(final String[] topic){

        NLogger.t("IMCC-MQTT").i("mqtt 订阅");

        try {
            IMqttActionListener subListener = new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    NLogger.t("IMCC-MQTT").i("mqtt 订阅  成功");
                    NLogger.t("IMCC-MQTT").i("订阅topics: %s", Arrays.asList(topic).toString());
                    nMqttListener.mqttSubscribeSuccessed();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    NLogger.t("IMCC-MQTT").i("mqtt 订阅  失败");
                    nMqttListener.mqttSubscribeFailed(throwable);
                }
            };
            try {
                if (isMqttConnected) {
                    // Every requested QoS is 1. Nothing is sent and no subscribe callback fires
                    // unless connected.
                    client.subscribe(topic, new int[] {1, 1}, "Subscribe context", subListener);
                }
            } catch (Exception e) {
                // On a synchronous failure, the listener is first told to clearSoure and then
                // given status false.
                nMqttListener.clearSoure();
                updataMqttStatus(false);
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 断开
     */
    public void disconnect(){
        NLogger.t("IMCC-MQTT").i("mqtt 发送断开");
        IMqttActionListener discListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                NLogger.t("IMCC-MQTT").i("mqtt 断开成功");
                // The flag is cleared only after the broker confirms the disconnect, so a failed
                // disconnect leaves it true.
                isMqttConnected = false;
                nMqttListener.mqttDisConnectSuccessed();
                updataMqttStatus(false);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt 断开失败");
                nMqttListener.mqttDisConnectFailed();
            }
        };
        try {
            if (client != null) {
                // If initMqttClient never built a client, this does nothing and no disconnect
                // callback fires.
                client.disconnect("Disconnect context", discListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反订阅
     */
    public void unsubscribe(String[] topics){
        NLogger.t("IMCC-MQTT").i("mqtt 反订阅");
        IMqttActionListener subListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                NLogger.t("IMCC-MQTT").i("mqtt 反订阅 成功");
                nMqttListener.mqttUnsubscribeSuccessed();
                // A successful unsubscribe also reports status false, even though isMqttConnected
                // is not changed.
                updataMqttStatus(false);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt 反订阅 失败");
                nMqttListener.mqttUnsubscribeFailed();
            }
        };

        try {
            client.unsubscribe(topics, "unSubscrib context", subListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void updataMqttStatus(boolean status){
        if (nMqttListener != null){
            nMqttListener.updataMqttStatus(status);
        }
    }

}
