/*
 * Outgoing message carrying only a user status int; BaseMsg.changeUserStatus builds its text from
 * the inherited status_user field.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteChangeUserStatus extends BaseMsg {

    public RemoteChangeUserStatus(int status) {
        m = NMsgCode.remoteChangeUserStatus;
        status_user = status;
    }

    @Override
    public String createMsg4Send() {
        return changeUserStatus();
    }
}
