/*
 * Plain record of one summary entry; parentid and children are kept as strings, and the four long
 * fields hold whatever times the filler sets.
 */
package cn.lorrolor.settings;

/**
 * One conversation summary option of the site.
 */
public class NConversationSummary {
    public String summaryid;
    public String parentid;
    public String siteid;
    public String content;
    public String children;
    public String creater;
    public String updater;
    public boolean isCommon;
    public int rank;
    public int type;
    public long createdTime;
    public long updatedTime;
    public long startTime;
    public long stopTime;
}
