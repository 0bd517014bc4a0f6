/*
 * An outgoing message carrying the remoteJoinConversation code, a conversation id and a type kept
 * in joinConversationType. joinConversation builds the text from these inherited fields.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteJoinConversation extends BaseMsg {

    public RemoteJoinConversation(String converId, int type) {
        m = NMsgCode.remoteJoinConversation;
        converid = converId;
        joinConversationType = type;
    }

    @Override
    public String createMsg4Send() {
        return joinConversation();
    }
}
