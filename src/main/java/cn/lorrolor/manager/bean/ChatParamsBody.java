/*
 * Plain mutable holder of chat-window parameters. Every field is public, with no accessors or
 * checks, so unset strings and maps stay null, numbers stay zero and flags stay false.
 */
package cn.lorrolor.manager.bean;

import java.util.Map;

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
    public Map<String, String> robotParams;
    public Map<String, String> extraParams;
    public boolean newchat;
    public int windowType;
}
