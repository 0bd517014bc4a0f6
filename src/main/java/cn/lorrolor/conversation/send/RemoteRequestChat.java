/*
 * An outgoing message that sets only the remoteRequestChat code. The inherited requestChatMsg
 * builder produces the text sent.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteRequestChat extends BaseMsg {

    public RemoteRequestChat() {
        m = NMsgCode.remoteRequestChat;
    }

    @Override
    public String createMsg4Send() {
        return requestChatMsg();
    }
}
