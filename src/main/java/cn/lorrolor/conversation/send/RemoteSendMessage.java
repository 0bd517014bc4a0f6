/*
 * A user chat message ready for sending. The first constructor copies the type fields, the text
 * and the message id into inherited fields and takes the template id from the global util. The
 * second constructor then replaces that template id with the one given.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

/**
 * A chat message sent by this user (3006) in the current template's conversation (or in the
 * template given); getMsg4DB gives the form stored locally.
 */
public class RemoteSendMessage extends BaseMsg {

    public RemoteSendMessage(int subMsgType, int customResId, String converID, int msgType, String msg, int userType,
                             String msgId) {
        m = NMsgCode.remoteSendMessage;
        this.subMsgType = subMsgType;
        this.customResId = customResId;
        // A null conversation id is stored as an empty string, so converid is never null for this
        // message.
        this.converid = converID == null ? "" : converID;
        this.msgtype = msgType;
        this.message = msg;
        // The userType argument is kept in the inherited superMsgType field.
        this.superMsgType = userType;
        this.messageid = msgId;
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Without a global util the template id becomes empty rather than null.
        this.templateId = globalUtil == null ? "" : globalUtil.templateId;
    }

    public RemoteSendMessage(int subMsgType, int customResId, String converID, int msgType, String msg, int userType,
                             String msgId, String templeteId) {
        this(subMsgType, customResId, converID, msgType, msg, userType, msgId);
        // This replaces the template id set by the delegated constructor, even when templeteId is
        // null.
        this.templateId = templeteId;
    }
}
