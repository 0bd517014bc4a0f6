/*
 * Plain record of a response group; fastResponses holds its NFastResponseChildren entries and
 * stays null until assigned.
 */
package cn.lorrolor.settings;

import java.util.List;

/**
 * A group of fast responses.
 */
public class NFastResponseBean {
    public String groupId;
    public String groupName;
    public String remark;
    public String templateid;
    public String updater;
    public String userid;
    public int level;
    public long createrTime;
    public long updateTime;
    public List<NFastResponseChildren> fastResponses;
}
