/*
 * An outgoing message that sets only the remoteGetUser code. The inherited getuserConversation
 * builder produces its text.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteGetUser extends BaseMsg {

    public RemoteGetUser() {
        m = NMsgCode.remoteGetUser;
    }

    @Override
    public String createMsg4Send() {
        return getuserConversation();
    }
}
