/*
 * A plain data holder for one conversation list entry, filled and read field by field.
 */
package cn.lorrolor.utils.entity;

/**
 * One entry of the visitor's conversation list: whom it is with and its last message.
 */
public class LorrolorChatListBean {
    public String targetId;
    public String targetName;
    public String targetIcon;
    public String templateName;
    public String waiterId;
    public String lastMsgContent;
    public long lastMsgTime;
    /**
     * Kept as text and starts at "0", so an entry with no count set reads as zero unread.
     */
    public String unReadMsgCount = "0";
    public boolean isPlatform;
}
