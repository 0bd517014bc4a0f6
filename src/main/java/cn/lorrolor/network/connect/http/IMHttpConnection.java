/*
 * Sends IM traffic over plain HTTP POST instead of the long connection. It has a handshake call
 * and a message-publish call, both to URLs of the form serverUrl + "/app/" + appKey + "/handshake"
 * or "/publish". Each call posts the form fields action=json and param=<JSON text> with the shared
 * header map. It reads the response body from key "10" of the map that doPost returns. Outcomes go
 * to the IMShortConnectionListener, and shortConnectIM also returns a status code.
 */
package cn.lorrolor.network.connect.http;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.IMHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Desc:短连接
 */
public class IMHttpConnection {
    /**
     * Built once in the constructor, so the token is read from config only then; a token changed
     * in config later is not sent.
     */
    private Map<String, String> header = new HashMap<>();

    private NIMClientConfig config;
    private IMShortConnectionListener imShortConnectionListener;

    private int pullType = 0;

    public IMHttpConnection(NIMClientConfig config, IMShortConnectionListener imShortConnectionListener) {
        this.config = config;
        this.imShortConnectionListener = imShortConnectionListener;
        header.put("token", config.get_token());
    }

    private long shortIMHandStart, shortIMhandEnd;
    private boolean isLogining = false;//是否正在进行登录

    /**
     * Returns 1 when a login is flagged in progress, 0 when config is null, there is no body, or
     * an exception occurs, 2 for code 200, and 3 for any other code.
     */
    public int shortConnectIM(JSONObject handshakeMsg) {
        if (isLogining) {
            return 1;
        }
        if (config == null) {
            return 0;
        }

        shortIMHandStart = System.currentTimeMillis();
        try {
            String severUrl = config.get_http_serverUrl();
            String appKey = config.get_appkey();
            String shortAddress = severUrl + "/app/" + appKey + "/handshake";
            NLogger.t("IMCC-连接").e("短连接 参数: appkey=%s", appKey);
            Map<String, String> handshake = new HashMap<String, String>();
            handshake.put("action", "json");
            handshake.put("param", handshakeMsg.toString());
            String respondJson = null;
            try {
                // A doPost failure is swallowed here, leaving respondJson null, so the method
                // returns 0 without any listener callback.
                respondJson = IMHttpUitls.getInstance().doPost(shortAddress, handshake, header).get("10");
            } catch (Exception e) {
                e.printStackTrace();
            }
            shortIMhandEnd = System.currentTimeMillis();
            NLogger.t("请求时间").i("短连接握手耗时: " + (shortIMhandEnd - shortIMHandStart));
            if (respondJson != null) {
                NLogger.t("IMCC-连接").i("短连接 url: %s, result: %s", shortAddress, respondJson);
                // Malformed JSON throws to the outer catch, which reports
                // onShortConnectionException and returns 0.
                JSONObject json = new JSONObject(respondJson);
                int code = json.optInt("code");
                if (code == 200) {
                    // The payload is nested three times: "data" is JSON text, its
                    // resultMessage.content is JSON text again, and only that innermost object
                    // reaches the listener. A missing resultMessage makes optJSONObject return
                    // null, and the NullPointerException lands in the outer catch.
                    String data = json.getString("data");
                    JSONObject dataJSOn = new JSONObject(data);
                    String result = dataJSOn.optJSONObject("resultMessage").optString("content", "");
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject resultJSON = new JSONObject(result);
                        imShortConnectionListener.onShortConnectSuccessed(resultJSON);
                    }
                    // Code 200 returns 2 even when content is empty, in which case
                    // onShortConnectSuccessed is never called.
                    return 2;
                } else {//短连接失败
                    imShortConnectionListener.onShortConnectionException();
                    return 3;
                }
            }

        } catch (Exception e) {
            imShortConnectionListener.onShortConnectionException();
        }
        return 0;
    }

    /**
     * 短连接发送消息
     * 200：消息发送成功。
     * 2001：没有权限访问，imToken过期。
     */
    public void sendMessage(int type, String messageId, JSONObject docMsg) {
        // Reports results only through callbacks. Config or doPost failures fall to the outer
        // catch as onShortConnectionException.
        try {
            String severUrl = config.get_http_serverUrl();
            String appKey = config.get_appkey();
            String shortAddress = severUrl + "/app/" + appKey + "/publish";
            Map<String, String> content = new HashMap<String, String>();
            content.put("action", "json");
            content.put("param", docMsg.toString());
            Map<String, String> responseMap = IMHttpUitls.getInstance().doPost(shortAddress, content, header);
            String respondJSON = responseMap.get("10");
            NLogger.t("IMCC-消息").i("短连接发送消息 result ：%s ；参数: %s ；URL：%s", responseMap.toString(), docMsg.toString(), shortAddress);
            // The heartbeat still makes the full POST and log; only the outcome handling is
            // skipped, so a failed heartbeat reports nothing.
            if (1 == type) {//心跳包,不用回调
                return;
            }
            // A null or empty body counts as a failed send.
            if (!TextUtils.isEmpty(respondJSON)) {
                try {
                    JSONObject json = new JSONObject(respondJSON);
                    // A body with no code field reads as 0 and is reported as a failed send.
                    int code = json.optInt("code", 0);
                    if (code == 200) {
                        // The success receipt uses messageId as both message id and target id,
                        // type 5, subtype 41, and connectionType 0.
                        NIMMessage orderMessage = new NIMMessage();
                        orderMessage.setMessageid(messageId);
                        orderMessage.setTargetid(messageId);
                        orderMessage.setType(5);
                        orderMessage.setSubType(41);
                        orderMessage.setVersionid(0l);
                        orderMessage.setConnectionType(0);
                        try {
                            // optLong yields 0 when reviceMsgTime is absent, so the receipt then
                            // carries server time 0.
                            long messageResponseTime = json.optLong("reviceMsgTime");//服务器给客户端的时间
                            orderMessage.setServerMsgTime(messageResponseTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imShortConnectionListener.onSendMessageSuccessed(orderMessage);
                    } else if (code == 2001) {//token过期
                        // The original type, id and payload go back to the listener, so the caller
                        // has everything needed to repeat this send after logging in again.
                        imShortConnectionListener.onNeedRelogin(type, messageId, docMsg);
                    } else {
                        imShortConnectionListener.onShortConnectionException();
                    }
                } catch (Exception e) {
                    imShortConnectionListener.onShortConnectionException();
                }
            } else {
                imShortConnectionListener.onShortConnectionException();
            }

        } catch (Exception e) {
            imShortConnectionListener.onShortConnectionException();
        }
    }

}
