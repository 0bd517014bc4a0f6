/*
 * Turns one server message record into the string the SDK stores locally. The no-argument parse
 * takes the "body" object from the JSON given to the constructor and passes it to the overload.
 * The overload copies converid, messageid, createat, msgtype and sys into the inherited BaseMsg
 * fields, builds a per-msgtype JSON payload into the inherited message field, derives templateId
 * from converid and returns getMsg4DB(). Failure paths return an empty string, which
 * NRestfulManager treats as nothing to store. In history mode, records whose sys is not 0 also
 * yield an empty string.
 */
package cn.lorrolor.conversation.receive;

import android.text.TextUtils;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.hypermedia.parser.HyperMsgManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteNotifySendMessage extends BaseMsg {
    /**
     * Record given to the constructor; only the no-argument parse reads it, because the overload
     * works on its own parameter.
     */
    private JSONObject jo;
    /**
     * When true, the overload drops each record whose sys is not 0 by returning an empty string.
     */
    private boolean isHistoryMsg;
    private static Map<String, String> htmlmap = new HashMap<String, String>();

    public RemoteNotifySendMessage(JSONObject jo, boolean isHistoryMsg) {
        this.jo = jo;
        this.isHistoryMsg = isHistoryMsg;
    }

    /**
     * Returns an empty string when jo is null, when "body" is absent or JSON null, or when parsing
     * throws; otherwise returns the overload's result for the body object.
     */
    public String parseSendMessageJson() {
        String messageBody = "";
        if (jo == null) {
            return messageBody;
        }
        try {
            if (!jo.isNull("body")) {
                JSONObject body = jo.optJSONObject("body");
                messageBody = parseSendMessageJson(body);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBody;
    }


    /**
     * The parameter jo shadows the field, so this overload parses whatever object is passed in. It
     * needs a GlobalUtil for its media directories and fallback template id; without one it
     * returns an empty string before setting any field.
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
            // A missing msgtype falls back to 11 and a missing sys falls back to -1, so a history
            // record with no sys is discarded by the check below.
            msgtype = jo.optInt("msgtype", 11);
            sys = jo.optInt("sys", -1);
            // converid, messageid, createat, msgtype and sys are already set on this object even
            // when this history check returns early.
            if (isHistoryMsg && sys != 0) {
                return messageBody;
            }
            JSONObject fromuserjo = null;
            int type = GlobalUtilFactory.clientType;
            // getJSONObject throws when fromuser is absent or not an object. The catch then sets
            // type 1 and leaves fromuserjo null, so no fromuser key is written.
            try {
                fromuserjo = jo.getJSONObject("fromuser");
                // An empty fromuser object keeps the client type but is still copied into the
                // payload. A non-empty one supplies type (0 if absent) and sets touser only when
                // its userid differs from the SDK's own ntid.
                if (fromuserjo.length() != 0) {
                    type = fromuserjo.optInt("type");
                    String touser = fromuserjo.optString("userid", "");
                    if (!touser.equals(SDKCoreManager.getInstance().getNtid())) {
                        this.touser = fromuserjo.optString("userid", "");
                    }
                }
            } catch (Exception e) {
                // 没有 fromuser 时按类型 1 处理
                type = 1;
            }
            // Each msgtype branch builds its own payload; every branch except 15 records usertype
            // and adds sendstatus 1 only when sys is 0.
            if (msgtype == 11) {
                JSONObject jso = new JSONObject();
                String mes = jo.optString("message", "");
                jso.put("message", mes);

                jso.put("msgtime", createat);
                jso.put("sys", sys);
                jso.put("usertype", type);

                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }

                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }

                message = jso.toString();

            } else if (msgtype == 12) {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));

                jso.put("url", jo.optString("url"));
                // Local paths are the configured directory plus the message value used as a file
                // name, e.g. picdir "/p/" and message "a.jpg" give "/p/a.jpg".
                jso.put("picthumbpath", globalUtil.picthumbdir + jo.optString("message", ""));
                jso.put("sourceurl", jo.optString("sourceurl"));
                jso.put("picpath", globalUtil.picdir + jo.optString("message", ""));
                jso.put("size", jo.optString("size"));
                jso.put("extension", jo.opt("extension"));

                jso.put("sys", sys);
                jso.put("msgtime", createat);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                jso.put("usertype", type);
                message = jso.toString();

            } else if (msgtype == 13) {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));
                // sourceurl 为空时使用 url
                String sourceurl = jo.optString("sourceurl");
                if (TextUtils.isEmpty(sourceurl)) {
                    sourceurl = jo.optString("url");
                }
                jso.put("msgtime", createat);
                jso.put("url", sourceurl);
                jso.put("path", globalUtil.audiodir + jo.optString("message", ""));
                jso.put("size", jo.optString("size"));
                jso.put("duration", jo.optInt("duration"));

                jso.put("sys", sys);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                jso.put("usertype", type);
                message = jso.toString();

            } else if (msgtype == 14) {
                JSONObject jso = new JSONObject();
                jso.put("url", jo.optString("url"));
                jso.put("sourceurl", jo.optString("sourceurl"));
                jso.put("duration", jo.optInt("duration"));
                jso.put("sys", sys);
                jso.put("msgtime", createat);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                jso.put("usertype", type);
                message = jso.toString();

            } else if (msgtype == 15) {
                // The payload comes from HyperMsgManager; only fromuser and msgtime are added
                // here, with no sys, usertype or sendstatus.
                JSONObject jso = new HyperMsgManager().parserHyperMsg(jo);
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                jso.put("msgtime", createat);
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

                jso.put("msgtime", createat);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                message = jso.toString();
            } else {
                JSONObject jso = new JSONObject();
                jso.put("message", jo.optString("message", ""));
                if (fromuserjo != null) {
                    jso.put("fromuser", fromuserjo);
                }
                jso.put("msgtime", createat);
                jso.put("sys", sys);
                jso.put("usertype", type);
                if (sys == 0) {
                    jso.put("sendstatus", 1);
                }
                message = jso.toString();
            }
            superMsgType = 2;
            try {
                // Keeps everything before the last underscore, e.g. "a_b_c" gives "a_b". With no
                // underscore, lastIndexOf returns -1, so substring throws and the configured
                // templateId is used instead. An empty converid takes the same path.
                templateId = converid.substring(0, converid.lastIndexOf("_"));
                NLogger.t("core层接收到的消息").i("从converid截取的templateId=" + templateId);
            } catch (Exception e) {
                templateId = globalUtil.templateId;
            }
            NLogger.t("core层接收到的消息").json(message);
            // getMsg4DB is called last so that it sees every field set above; any exception before
            // this point leaves the empty string as the result.
            messageBody = getMsg4DB();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageBody;
    }

    /**
     * Replaces each temp=value pair, up to the next &, with temp=replaceStr. For example, url
     * "a?x=1&y=2" with temp "x" and replaceStr "9" gives "a?x=9&y=2".
     */
    private String replaceReg(String url, String temp, String replaceStr) {
        String patternStr = "(" + temp + "=[^&]*)";
        String replaceStr2 = temp + "=" + replaceStr;
        return url.replaceAll(patternStr, replaceStr2);
    }
}
