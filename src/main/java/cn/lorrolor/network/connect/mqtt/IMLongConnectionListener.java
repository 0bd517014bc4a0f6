/*
 * Hooks that the long connection calls: converting NIMMessage to and from the protobuf
 * NetworkMessage, delivering received messages, reporting send success or failure per message, an
 * int connection status, and going offline.
 */
package cn.lorrolor.network.connect.mqtt;

import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;

public interface IMLongConnectionListener {
    NetWorkMessageProbuf.NetworkMessage createMessage4Send(NIMMessage message);

    NIMMessage createMessage4Receive(NetWorkMessageProbuf.NetworkMessage message);

    void receiveMessage(NIMMessage message);

    void onLongConnectionSendMsgSuccessed(NIMMessage msg);

    void onLongConnectionSendMsgFailed(NIMMessage msg);

    void onUpdataMqttStatus(int isConnected);

    void onClientOffline();
}
