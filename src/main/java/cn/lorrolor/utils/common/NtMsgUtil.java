/*
 * Builds the JSON that is saved for a text message from four fields of an NMsg.
 */
package cn.lorrolor.utils.common;

import org.json.JSONObject;

import cn.lorrolor.utils.entity.NMsg;

/**
 * Message forms.
 */
public class NtMsgUtil {

    /**
     * The content JSON of a text message as it is saved.
     */
    public static JSONObject getTextMsgJson(NMsg msg) {
        JSONObject json = new JSONObject();
        // A null msgID or msgContent makes put drop that key rather than fail; if a put throws,
        // the keys already put stay and the partly filled object is still returned.
        try {
            json.put("msgid", msg.msgID);
            json.put("message", msg.msgContent);
            json.put("msgtype", msg.msgType);
            json.put("sendstatus", msg.sendStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
