/*
 * An outgoing message carrying the remoteExitQueue code and a headto number. The inherited
 * exitQueue builder turns it into text.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteExitQueue extends BaseMsg {

    public RemoteExitQueue(int headto) {
        m = NMsgCode.remoteExitQueue;
        this.headto = headto;
    }

    @Override
    public String createMsg4Send() {
        return exitQueue();
    }
}
