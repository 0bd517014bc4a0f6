/*
 * An outgoing message carrying the remoteLeaveStreamMedia code, a conversation id, a task id and a
 * description, with the duration stored in the inherited time field. leaveStreamMedia builds the
 * text.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

public class RemoteLeaveStreamMedia extends BaseMsg {

    public RemoteLeaveStreamMedia(String converId, String taskId, String description, long duration) {
        m = NMsgCode.remoteLeaveStreamMedia;
        converid = converId;
        taskid = taskId;
        this.description = description;
        time = duration;
    }

    @Override
    public String createMsg4Send() {
        return leaveStreamMedia();
    }
}
