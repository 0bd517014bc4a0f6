/*
 * An outgoing message carrying the remoteExitConversation code and a conversation id. Its text
 * comes from the inherited exitORleaveConversation builder.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteExitConversation extends BaseMsg {

    public RemoteExitConversation(String converId) {
        m = NMsgCode.remoteExitConversation;
        converid = converId;
    }

    @Override
    public String createMsg4Send() {
        return exitORleaveConversation();
    }
}
