package cn.lorrolor.network.connect.mqtt;

import cn.lorrolor.network.message.NIMMessage;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * mqtt 回调接口
 */
interface NMqttListener {

    /**
     * Called with false on every disconnect, unsubscribe or send/subscribe exception, and with
     * true on connect.
     */
    public void updataMqttStatus(boolean status);

    /**
     * Called when a subscribe request throws before being sent.
     */
    public void clearSoure();

    /**
     * mqtt 连接成功的回调
     */
    public void mqttConnectSuccessed();
    /**
     * mqtt 连接失败的回调
     */
    public void mqttConnectFailed(Throwable throwable);

    /**
     * mqtt 接受消息成功的回调
     */
    public void messageArrived(String s, MqttMessage mqttMessage);

    /**
     * mqtt发送消息成功的回调
     */
    public void onSendMsgSuccessed(String s, NIMMessage nimMessage);

    /**
     * mqtt 发送消息失败的回调
     */
    public void onSendMsgFailed(String s, NIMMessage nimMessage);

    /**
     * mqtt 订阅成功的回调
     */
    public void mqttSubscribeSuccessed();

    /**
     * mqtt 订阅失败的回调
     */
    public void mqttSubscribeFailed(Throwable throwable);

    /**
     * mqtt 断开成功的回调
     */
    public void mqttDisConnectSuccessed();

    /**
     * mqtt 断开失败的回调
     */
    public void mqttDisConnectFailed();

    /**
     * mqtt 反订阅成功的回调
     */
    public void mqttUnsubscribeSuccessed();

    /**
     * mqtt 反订阅失败的回调
     */
    public void mqttUnsubscribeFailed();
}
