/*
 * Builds the outgoing cooperation message. The constructor fills fields inherited from BaseMsg,
 * including the message code, and createMsg4Send leaves the text to BaseMsg.ntCooperate.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * Cooperation on a conversation (3101): invite, request or leave, with the target users.
 */
public class NConversationAssociate extends BaseMsg {

    public NConversationAssociate(String converid, String taskid, String vistorname, int cooptype, String description,
                                  NCooperateTargets... targets) {
        m = NMsgCode.remoteConversationCooperate;
        this.converid = converid;
        this.taskid = taskid;
        this.vistorname = vistorname;
        this.cooptype = cooptype;
        this.description = description;
        // The varargs array is stored as passed; a call with no targets stores an empty array.
        this.targets_cooperate = targets;
    }

    @Override
    public String createMsg4Send() {
        return ntCooperate();
    }

    public static class NCooperateTargets {
        public String targetid;
        public int type;

        @Override
        public String toString() {
            // Renders a target as its id and type joined by a slash, e.g. "u1/2".
            return targetid + "/" + type;
        }
    }
}
