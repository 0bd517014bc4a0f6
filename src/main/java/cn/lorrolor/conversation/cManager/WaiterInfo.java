/*
 * Plain mutable record of one agent's id, display name, portrait, signature and chat status, with
 * a getter and setter per field and no checks.
 */
package cn.lorrolor.conversation.cManager;

/**
 * An agent taking part in the conversation.
 */
public class WaiterInfo {
    private String userId;
    private String showName;
    private String portrait;
    private String signature;
    /**
     * A bare int starting at 0; this class gives its values no meaning.
     */
    private int chatStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }
}
