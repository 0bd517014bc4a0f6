/*
 * Public fields filled by whoever parses the settings; required and show are ints with no range
 * checked here.
 */
package cn.lorrolor.conversation.msgutil;

/**
 * One field of the leave-a-message form as the settings server describes it.
 */
public class LeaveMsgSettingBody {
    public String title;
    public String message;
    public String value;
    public int required;
    public int show;
}
