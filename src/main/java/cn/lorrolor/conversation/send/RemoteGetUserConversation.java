/*
 * An outgoing message carrying the remoteGetUserConversation code and a target. It uses the same
 * inherited getuserConversation builder as RemoteGetUser.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteGetUserConversation extends BaseMsg {

    public RemoteGetUserConversation(String target) {
        m = NMsgCode.remoteGetUserConversation;
        this.target = target;
    }

    @Override
    public String createMsg4Send() {
        return getuserConversation();
    }
}
