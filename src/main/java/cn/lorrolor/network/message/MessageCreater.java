/*
 * Converts between the client's NIMMessage and the protobuf NetworkMessage, and builds JSON
 * request bodies. Identity fields come from NIMClientConfig, the session id is captured at
 * construction, and the last seen version is taken from the router. messageToProbuf fills one
 * type-specific submessage and then the shared header fields. probufToMessage reads back only
 * types 5, 6 and 8. messageToJson builds one of three payload shapes from the msgType argument.
 */
package cn.lorrolor.network.message;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf.NetworkMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCreater {


    /**
     * Captured once at construction, so every message built here carries the session id that
     * existed when the router was created.
     */
    private String sessionId;
    private NIMClientConfig config;
    private IMMessageRouter imMessageRouter;

    public MessageCreater(IMMessageRouter imMessageRouter, String sessionid, NIMClientConfig _config) {
        this.config = _config;
        this.imMessageRouter = imMessageRouter;
        this.sessionId = sessionid;
    }

    //消息对象转probuf
    public NetworkMessage messageToProbuf(NIMMessage message) {
        NetworkMessage.Builder builder = NetworkMessage.newBuilder();

        // Types 0, 1 and 2 overwrite the caller's message id and sender. Types 5 and 6 set only
        // the sender and keep the caller's id. Any other type gets no submessage, only the header
        // fields below.
        switch (message.getType()) {
            case 0:
                String token = config.get_token();
                // A null or empty token falls back to the user id, so a handshake always carries
                // some token.
                if (TextUtils.isEmpty(token)) {
                    token = config.get_userId();
                }
                // Writes the current millisecond time into the caller's message, for example
                // "1700000000123". Later code that reads getMessageid sees this value.
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                builder.setHandshakeMessage(NetworkMessage.HandshakeMessage.newBuilder().setAppkey(config.get_appkey())
                        .setDevice(config.get_device().toString())
                        .setIp(config.getIp())
                        .setSessionid(sessionId)
                        .setToken(token).setUserid(config.get_userId()));
                break;
            case 1:
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                builder.setKeepaliveMessage(NetworkMessage.KeepAliveMessage.newBuilder()
                        .setSessionid(sessionId)
                        .setLastversion(imMessageRouter.getMaxMsgVersion()));
                break;
            case 2:
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                builder.setDisconnectMessage(NetworkMessage.DisconnectMessage.newBuilder()
                        .setSessionid(sessionId)
                        .setContent(config.get_appkey()).setVersionid(imMessageRouter.getMaxMsgVersion()));
                break;
            case 5:
                message.setFromUser(config.get_userId());
                // Copies the order fields as they stand. The expire field holds whatever sendMsg
                // stamped as the send time before handing the message to the connection.
                builder.setOrderMessage(NetworkMessage.OrderMessage.newBuilder()
                        .setType(message.getSubType())
                        .setTargetid(message.getTargetid())
                        .setExpire(message.getExpire())
                        .setVersionid(message.getVersionid())
                        .setValidtime(message.getValidtime())
                        .setContent(message.getContent()));
                break;
            case 6:
                message.setFromUser(config.get_userId());
                builder.setDocumentMessage(NetworkMessage.DocumentMessage.newBuilder()
                        .setContentString(message.getContentString())
                        .setType(message.getSubType())
                        .setVersionid(message.getVersionid()));
                break;
        }
        // Protobuf builder setters reject null, so the message id and sender must be set by this
        // point. For types 5 and 6 that means the caller supplied the id.
        builder.setMessageid(message.getMessageid());
        builder.setFromUser(message.getFromUser());
        builder.setType(message.getType());
        // The optional addressing fields are copied only when present, which avoids passing null
        // to the builder.
        if (null != message.getToUser()) {
            builder.setToUser(message.getToUser());
        }
        if (null != message.getFromConversation()) {
            builder.setFromConversation(message.getFromConversation());
        }
        if (null != message.getToConversation()) {
            builder.setToConversation(message.getToConversation());
        }
        NLogger.t("IMCC-消息").i("创建发送消息pb : %s ", builder.toString());

        return builder.build();
    }

    //probuf对象转message
    public NIMMessage probufToMessage(NetworkMessage networkMessage) {
        // Header fields are always copied, and the type picks which submessage is read. Types
        // other than 5, 6 and 8 come back with header fields only.
        NIMMessage message = new NIMMessage();

        message.setMessageid(networkMessage.getMessageid());
        message.setFromUser(networkMessage.getFromUser());
        message.setToUser(networkMessage.getToUser());
        message.setFromConversation(networkMessage.getFromConversation());
        message.setToConversation(networkMessage.getToConversation());
        message.setType(networkMessage.getType());
        switch (networkMessage.getType()) {
            case 6:
                NetworkMessage.DocumentMessage documentMessage = networkMessage.getDocumentMessage();
                message.setContentString(documentMessage.getContentString());
                message.setSubType(documentMessage.getType());
                message.setVersionid(documentMessage.getVersionid());
                break;
            case 5:
                NetworkMessage.OrderMessage orderMessage = networkMessage.getOrderMessage();
                message.setVersionid(orderMessage.getVersionid());
                message.setContent(orderMessage.getContent());
                message.setExpire(orderMessage.getExpire());
                message.setTargetid(orderMessage.getTargetid());
                message.setSubType(orderMessage.getType());
                message.setValidtime(orderMessage.getValidtime());
                // Replaces the header id with the version id plus "android", so version 42 becomes
                // "42android". NReceiver deduplicates on this id.
                message.setMessageid(orderMessage.getVersionid() + "android"); //用vertionid生成messageid
                try {
                    // A failure reading the receive time is printed, and the message is returned
                    // without a server time.
                    message.setServerMsgTime(orderMessage.getReviceMsgTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                NetworkMessage.ResultMessage resultMessage = networkMessage.getResultMessage();
                message.setSubType(resultMessage.getType());
                message.setContent(resultMessage.getContent());
                break;
        }

        return message;
    }


    //消息对象转json
    public JSONObject messageToJson(int msgType, NIMMessage msg) {
        // The shape is chosen by msgType, not by the message's own type. Every result carries
        // userid, siteid and sessionid at the top level.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", config.get_userId());
            jsonObject.put("siteid", config.get_appkey());
            jsonObject.put("sessionid", sessionId);

            // A client message is wrapped as the only element of a "message" array, with status 1
            // and the current time as sendTime.
            if (6 == msgType) { // 代表客户端发送消息
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    JSONObject document = new JSONObject();
                    try {
                        object.put("messageid", msg.getMessageid());
                        object.put("type", msg.getType());
                        object.put("sendTime", System.currentTimeMillis());
                        object.put("sendStatus", 1);
                        // The sender is always taken from the config, whatever fromUser the
                        // message holds.
                        object.put("fromUser", config.get_userId());
                        object.put("toUser", msg.getToUser());
                        document.put("versionid", msg.getVersionid());
                        document.put("contentString", msg.getContentString());
                        document.put("type", msg.getSubType());
                        object.put("documentMessage", document);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object);
                    jsonObject.put("message", jsonArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msgType == 0) { //握手消息
                try {
                    JSONObject o2 = new JSONObject();
                    o2.put("fromUser", config.get_userId());
                    // The handshake id is the current time plus "android". Unlike the protobuf
                    // path, "message" here is a single object rather than an array.
                    o2.put("messageid", System.currentTimeMillis() + "android");
                    o2.put("sendStatus", 1);
                    o2.put("type", 0);
                    o2.put("sendTime", 0);
                    JSONObject document = new JSONObject();
                    // The JSON handshake sends an empty ip, and it sends the token as stored, with
                    // no user-id fallback.
                    document.put("ip", "");
                    document.put("appkey", config.get_appkey());
                    document.put("sessionid", sessionId);
                    document.put("device", config.get_device().toString());
                    document.put("userid", config.get_userId());
                    document.put("token", config.get_token());
                    o2.put("handshakeMessage", document);

                    jsonObject.put("message", o2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (1 == msgType) {//心跳包
                // The heartbeat has no inner try, so a JSONException here skips straight to the
                // outer catch and leaves "message" unset.
                JSONObject o2 = new JSONObject();
                o2.put("fromUser", config.get_userId());
                o2.put("type", 1);
                o2.put("messageid", System.currentTimeMillis() + "android");

                JSONArray ja = new JSONArray();
                JSONObject document = new JSONObject();
                document.put("sessionid", sessionId);
                document.put("lastversion", imMessageRouter.getMaxMsgVersion());
                o2.put("keepAliveMessage", document);

                ja.put(o2);
                jsonObject.put("message", ja);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any msgType other than 0, 1 or 6 returns only the three top-level fields.
        NLogger.t("IMCC-消息").i("创建发送消息json  : %s ", jsonObject.toString());
        return jsonObject;
    }
}
