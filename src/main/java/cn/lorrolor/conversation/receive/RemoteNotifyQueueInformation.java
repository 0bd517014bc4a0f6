/*
 * Stores the received object as given and never modifies it.
 */
package cn.lorrolor.conversation.receive;

import org.json.JSONObject;

import cn.lorrolor.conversation.msgutil.BaseMsg;

/**
 * A downlink message of the conversation protocol; its listener reads the whole message (head and
 * body), so parsing hands on the message text, or "" when there is none.
 */
public class RemoteNotifyQueueInformation extends BaseMsg {
    private final JSONObject jo;

    public RemoteNotifyQueueInformation(JSONObject jo) {
        this.jo = jo;
    }

    public String parseQueueInformationJson() {
        // isNull treats a missing "body" and a JSON-null one alike; any other body, even {},
        // returns the full text.
        if (jo == null || jo.isNull("body")) {
            return "";
        }
        return jo.toString();
    }
}
