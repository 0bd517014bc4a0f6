/*
 * Outgoing reply message. The constructor sets the inherited fields and message code, and
 * BaseMsg.ntCooperateResult produces the text.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/**
 * The answer to a cooperation invite or request (3102).
 */
public class NConversationAssociateSendResult extends BaseMsg {

    public NConversationAssociateSendResult(String converid, int operation, String taskid, int cooptype,
                                            String description) {
        m = NMsgCode.remoteConversationCooperateResult;
        this.converid = converid;
        // The operation goes into operation_cooperate, a different inherited field from the
        // operation set by RemoteCallBackStreamMedia.
        this.operation_cooperate = operation;
        this.taskid = taskid;
        this.cooptype = cooptype;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        return ntCooperateResult();
    }
}
