/*
 * An outgoing message carrying the remoteInviteEvaluationConverstion code and a conversation id.
 * Its text comes from exitORleaveConversation, the builder the exit and leave messages also use.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteInviteEvaluationConverstion extends BaseMsg {

    public RemoteInviteEvaluationConverstion(String converId) {
        m = NMsgCode.remoteInviteEvaluationConverstion;
        converid = converId;
    }

    @Override
    public String createMsg4Send() {
        return exitORleaveConversation();
    }
}
