/*
 * Builds the stored form of a message record, filling the same BaseMsg fields as
 * RemoteNotifySendMessage but with fixed values. sys is forced to 0 and status_msg to 1, usertype
 * is always the configured client type, and most payloads carry the whole input record as a "body"
 * string. No fromuser or msgtime is added, and touser is not set. The result is the inherited
 * getMsg4DB() string, or an empty string when GlobalUtil is missing or parsing throws.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.hypermedia.parser.HyperMsgManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteReceiveSendMessage extends BaseMsg {

    private JSONObject jo;
    private boolean isHistoryMsg;
    private static Map<String, String> htmlmap = new HashMap<String, String>();

    /**
     * There is no constructor taking the record, so the record is passed here. Returns an empty
     * string before any field is set when no GlobalUtil is available.
     */
    public String parseSendMessageJson(JSONObject jo) {
        String messageBody = "";
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        SDKCoreManager.getInstance().getConversationManager();
        if (null == globalUtil) {
            return messageBody;
        }
        try {
            converid = jo.optString("converid", "");
            messageid = jo.optString("messageid", "");
            createat = jo.optLong("createat", 0);
            msgtype = jo.optInt("msgtype", 11);
            status_msg = 1;
            // sys is fixed at 0, so each sys == 0 check below is true and every payload built in
            // these branches gets sendstatus 1.
            sys = 0;
            int type = GlobalUtilFactory.clientType;
            if (msgtype == 11) {
                JSONObject jso = new JSONObject();
                String mes = jo.optString("message", "");
                jso.put("message", mes);

                jso.put("sys", sys);
                jso.put("usertype", type);
                // The raw record is kept as a string under body, so the payload nests the original
                // JSON text rather than an object.
                jso.put("body", jo.toString());
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }


                message = jso.toString();

            } else if (msgtype == 12) {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));

                jso.put("url", jo.optString("url"));
                jso.put("picthumbpath", globalUtil.picthumbdir + jo.optString("message", ""));
                jso.put("sourceurl", jo.optString("sourceurl"));
                jso.put("picpath", globalUtil.picdir + jo.optString("message", ""));
                jso.put("size", jo.optString("size"));
                jso.put("extension", jo.opt("extension"));

                jso.put("sys", sys);

                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                jso.put("body", jo.toString());
                jso.put("usertype", type);

                message = jso.toString();

            } else if (msgtype == 13) {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));
                // Unlike the notify parser, url here comes from sourceurl only, with no fallback
                // to url; a missing sourceurl gives an empty string.
                jso.put("url", jo.optString("sourceurl"));
                jso.put("path", globalUtil.audiodir + jo.optString("message", ""));
                jso.put("size", jo.optString("size"));
                jso.put("duration", jo.optInt("duration"));
                jso.put("sys", sys);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                jso.put("body", jo.toString());

                jso.put("usertype", type);
                message = jso.toString();

            } else if (msgtype == 14) {
                // 视频消息不生成 message
            } else if (msgtype == 15) {
                // Only the HyperMsgManager result is stored; no body, sys or usertype is added.
                JSONObject jso = new HyperMsgManager().parserHyperMsg(jo);
                message = jso.toString();
            } else if (msgtype == 17) {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));
                jso.put("url", jo.optString("url"));
                jso.put("filepath", globalUtil.filedir + jo.optString("message", ""));
                jso.put("size", jo.optString("size"));
                jso.put("extension", jo.opt("extension"));
                jso.put("sys", sys);
                jso.put("usertype", type);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                jso.put("body", jo.toString());
                message = jso.toString();
            } else {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));
                jso.put("body", jo.toString());
                jso.put("sys", sys);
                jso.put("usertype", type);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                message = jso.toString();
            }
            superMsgType = 2;
            try {
                // Same template id rule as the notify parser: the text before the last underscore,
                // or the configured templateId when converid has none.
                templateId = converid.substring(0, converid.lastIndexOf("_"));
            } catch (Exception e) {
                templateId = globalUtil.templateId;
            }
            messageBody = getMsg4DB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBody;
    }

    /**
     * Rewrites each temp=value query pair, up to the next &, to temp=replaceStr.
     */
    private String replaceReg(String url, String temp, String replaceStr) {
        String patternStr = "(" + temp + "=[^&]*)";
        String replaceStr2 = temp + "=" + replaceStr;
        return url.replaceAll(patternStr, replaceStr2);
    }
}
