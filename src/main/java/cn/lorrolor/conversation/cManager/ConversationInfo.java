/*
 * Mutable holder of one conversation's ids, times, rating state and leave flag, with a getter and
 * setter per field and no checks. Setters store any value as given, null strings included. Until
 * set, strings are null, numbers 0 and flags false.
 */
package cn.lorrolor.conversation.cManager;

/**
 * The state of one conversation: ids, times and whether it may or must be rated.
 */
public class ConversationInfo {
    private String converid;
    private String conversationInfo;
    private String requestID;
    private String templateid;
    /**
     * The three times start at 0 and nothing here orders them or checks them against each other.
     */
    private long startTime;
    private long lastMsgTime;
    private long leaveConversationTime;
    /**
     * A plain int with no range imposed by this class.
     */
    private int evaluated;
    /**
     * The two rating flags are independent and nothing stops both from being true at once.
     */
    private boolean enforcement_evaluate;
    private boolean initiative_evaluate;
    /**
     * Starts false and changes only through setVistor_hasleave.
     */
    private boolean vistor_hasleave;

    public String getConverid() {
        return converid;
    }

    public void setConverid(String converid) {
        this.converid = converid;
    }

    public String getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(String conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLeaveConversationTime() {
        return leaveConversationTime;
    }

    public void setLeaveConversationTime(long leaveConversationTime) {
        this.leaveConversationTime = leaveConversationTime;
    }

    public int getEvaluated() {
        return evaluated;
    }

    public void setEvaluated(int evaluated) {
        this.evaluated = evaluated;
    }

    public boolean isEnforcement_evaluate() {
        return enforcement_evaluate;
    }

    public void setEnforcement_evaluate(boolean enforcement_evaluate) {
        this.enforcement_evaluate = enforcement_evaluate;
    }

    public boolean isInitiative_evaluate() {
        return initiative_evaluate;
    }

    public void setInitiative_evaluate(boolean initiative_evaluate) {
        this.initiative_evaluate = initiative_evaluate;
    }

    public boolean isVistor_hasleave() {
        return vistor_hasleave;
    }

    public void setVistor_hasleave(boolean vistor_hasleave) {
        this.vistor_hasleave = vistor_hasleave;
    }
}
