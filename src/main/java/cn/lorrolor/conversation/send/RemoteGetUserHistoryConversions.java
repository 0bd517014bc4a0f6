/*
 * An outgoing message carrying the remoteGetUserHistoryConversions code plus rp, page and a
 * callbackid. All of them are stored in inherited fields before getHistoryMsg produces the text.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteGetUserHistoryConversions extends BaseMsg {

    public RemoteGetUserHistoryConversions(int rp, int page, String callbackid) {
        m = NMsgCode.remoteGetUserHistoryConversions;
        this.rp = rp;
        this.page = page;
        this.callbackid = callbackid;
    }

    @Override
    public String createMsg4Send() {
        return getHistoryMsg();
    }
}
