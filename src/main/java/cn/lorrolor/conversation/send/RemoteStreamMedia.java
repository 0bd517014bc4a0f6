/*
 * An outgoing message carrying the remoteStreamMedia code, a conversation id, a task id, a task
 * type and a description. All are kept in inherited fields, and streamMedia formats them.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteStreamMedia extends BaseMsg {

    public RemoteStreamMedia(String converId, String taskId, int tasktype, String description) {
        m = NMsgCode.remoteStreamMedia;
        converid = converId;
        taskid = taskId;
        this.tasktype = tasktype;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        return streamMedia();
    }
}
