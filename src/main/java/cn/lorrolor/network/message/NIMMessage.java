/*
 * Mutable plain bean for one IM message, with a getter and setter per field and no checks. Unset
 * strings stay null, ints stay 0 and longs stay 0. Envelope fields and per-kind fields sit side by
 * side, and which ones are filled depends on whoever builds the message. toString prints type,
 * subType, message id, recipients and both content fields, but leaves out the sender, site,
 * target, connection type and the numeric times.
 */
package cn.lorrolor.network.message;

/**
 * A message on the IM link: its envelope (ids, users, conversations, type) and the content of
 * its kind (document text, order content and version, result).
 */
public class NIMMessage {
    private String messageid;
    private String fromUser;
    private String toUser;
    private String fromConversation;
    private String toConversation;
    /**
     * siteid and targetid are separate fields; toString shows neither, so logs do not tell
     * messages for different sites apart.
     */
    private String siteid;
    private String targetid;
    /**
     * content and contentString are two independent fields. Setting one never touches the other,
     * and toString prints both.
     */
    private String content;
    private String contentString;
    /**
     * type, subType and connectionType are plain ints with no range check; any value set is kept
     * as given.
     */
    private int type;
    private int subType;
    private int connectionType;
    /**
     * These longs default to 0 when never set, so 0 cannot be told apart from "not provided".
     */
    private long versionid;
    private long expire;
    private long validtime;
    private long serverMsgTime;

    public String getMessageid() { return messageid; }
    public void setMessageid(String messageid) { this.messageid = messageid; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public String getToUser() { return toUser; }
    public void setToUser(String toUser) { this.toUser = toUser; }
    public String getFromConversation() { return fromConversation; }
    public void setFromConversation(String fromConversation) { this.fromConversation = fromConversation; }
    public String getToConversation() { return toConversation; }
    public void setToConversation(String toConversation) { this.toConversation = toConversation; }
    public String getSiteid() { return siteid; }
    public void setSiteid(String siteid) { this.siteid = siteid; }
    public String getTargetid() { return targetid; }
    public void setTargetid(String targetid) { this.targetid = targetid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentString() { return contentString; }
    public void setContentString(String contentString) { this.contentString = contentString; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public int getConnectionType() { return connectionType; }
    public void setConnectionType(int connectionType) { this.connectionType = connectionType; }
    public long getVersionid() { return versionid; }
    public void setVersionid(long versionid) { this.versionid = versionid; }
    public long getExpire() { return expire; }
    public void setExpire(long expire) { this.expire = expire; }
    public long getValidtime() { return validtime; }
    public void setValidtime(long validtime) { this.validtime = validtime; }
    public long getServerMsgTime() { return serverMsgTime; }
    public void setServerMsgTime(long serverMsgTime) { this.serverMsgTime = serverMsgTime; }

    @Override
    public String toString() {
        // Null fields print as "null", and both content fields are printed in full, so a large
        // payload makes an equally large log line.
        return "NIMMessage{type=" + type + ", subType=" + subType + ", messageid=" + messageid + ", toUser=" + toUser
                + ", toConversation=" + toConversation + ", contentString=" + contentString + ", content=" + content + "}";
    }
}
