/*
 * Outcomes of the short connection: a JSON success result, an exception, a sent message, and a
 * relogin request carrying type, message id and JSON.
 */
package cn.lorrolor.network.connect.http;

import org.json.JSONObject;

import cn.lorrolor.network.message.NIMMessage;

public interface IMShortConnectionListener {
    void onShortConnectSuccessed(JSONObject result);

    void onShortConnectionException();

    void onSendMessageSuccessed(NIMMessage orderMessage);

    void onNeedRelogin(int type, String messageid, JSONObject messageJson);
}
