/*
 * Outgoing message carrying only a conversation id; BaseMsg.enterConversation builds its text from
 * the inherited converid.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteEnterConversation extends BaseMsg {

    public RemoteEnterConversation(String converId) {
        m = NMsgCode.remoteEnterConversation;
        converid = converId;
    }

    @Override
    public String createMsg4Send() {
        return enterConversation();
    }
}
