package cn.lorrolor.manager.bean;

/**
 * What the app passes when it opens the chat window.
 */
public class ChatParamsBody {
    public String templateId;
    public String templateName;
    public String waiterId;
    public String goodsId;
    public String goodsDetailURL;
    public String erpparam;
    public String waiterSendMsg;
    public String visitorSendMsg;
    public boolean showVisitorSendMsg;
    public boolean showWaiterMsgToVisitor;
    public int pageLevel;
    public String robotParams;
    public String extraParams;
    public int newchat;
    public int windowType;
}
