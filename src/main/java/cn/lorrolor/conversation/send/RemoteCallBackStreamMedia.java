/*
 * Outgoing message carrying a conversation id, task id, operation code and description under the
 * stream-media callback code; BaseMsg.callBackStreamMedia builds its text from those inherited
 * fields.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteCallBackStreamMedia extends BaseMsg {

    public RemoteCallBackStreamMedia(String converId, String taskId, int operation, String description) {
        m = NMsgCode.remoteCallBackStreamMedia;
        converid = converId;
        taskid = taskId;
        this.operation = operation;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        return callBackStreamMedia();
    }
}
