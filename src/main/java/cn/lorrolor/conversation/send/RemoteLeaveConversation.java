/*
 * An outgoing message carrying the remoteLeaveConversation code and a conversation id. It is sent
 * through the same exitORleaveConversation builder as the exit message, and only the code differs.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteLeaveConversation extends BaseMsg {

    public RemoteLeaveConversation(String converId) {
        m = NMsgCode.remoteLeaveConversation;
        converid = converId;
    }

    @Override
    public String createMsg4Send() {
        return exitORleaveConversation();
    }
}
