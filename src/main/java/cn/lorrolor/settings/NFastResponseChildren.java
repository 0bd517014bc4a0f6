/*
 * Plain record of one fast response; groupId ties it to its NFastResponseBean group.
 */
package cn.lorrolor.settings;

/**
 * One fast response.
 */
public class NFastResponseChildren {
    public String response;
    public String groupId;
    public String itemId;
    public String siteid;
    public String title;
    public int type;
    public int level;
    public int rank;
    public long createrTime;
}
