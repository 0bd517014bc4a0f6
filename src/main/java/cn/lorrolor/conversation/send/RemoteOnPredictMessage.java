/*
 * An outgoing message carrying the remoteOnPredictMessage code, with the given text kept in
 * message. The inherited predictMsg builder formats it.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteOnPredictMessage extends BaseMsg {

    public RemoteOnPredictMessage(String msg) {
        m = NMsgCode.remoteOnPredictMessage;
        message = msg;
    }

    @Override
    public String createMsg4Send() {
        return predictMsg();
    }
}
