/*
 * Builds a message from three ids. The constructor keeps the conversation id in the inherited
 * converid and the customer and template ids in its own final fields. createMsg4Send packs all
 * three into a JSON body and hands it to the inherited ntRobotSwitch builder.
 */
package cn.lorrolor.conversation.send;

import org.json.JSONObject;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * Asks to switch the conversation from the robot to a human agent (3106).
 */
public class RemoteRobotSwitchArtificial extends BaseMsg {
    private final String customerId;
    private final String templateid;

    public RemoteRobotSwitchArtificial(String converId, String customerId, String templateid) {
        m = NMsgCode.remoteRobotSwitchArtificial;
        converid = converId;
        this.customerId = customerId;
        this.templateid = templateid;
    }

    @Override
    public String createMsg4Send() {
        JSONObject body = new JSONObject();
        try {
            // A null id is not sent as a key at all, because org.json's put with a null value
            // removes the key instead of storing it.
            body.put("converid", converid);
            body.put("customerid", customerId);
            body.put("templateid", templateid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ntRobotSwitch(body);
    }
}
