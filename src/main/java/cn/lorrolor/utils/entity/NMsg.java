/*
 * A mutable holder of one message's fields, created empty or with its id and then filled in by
 * callers. Only the sender getter has logic; type codes and flags are plain ints and booleans.
 */
package cn.lorrolor.utils.entity;

import cn.lorrolor.manager.SDKCoreManager;

/**
 * One message shown in the chat window (text, picture, voice, video, hyper media or system tip).
 */
public class NMsg {
    public String msgID;
    public String converID;
    public String toUser;
    public String userName;
    public String fromUser;
    public long msgTime;
    public int msgType;
    public int subMsgType;
    public int superMsgType;
    public int customResId;
    public int sys;
    public int sendStatus;
    public int position;
    public int isemotion;
    public boolean isNewMsg;
    public boolean isPicText;
    /**
     * isShow and savetodb start true, so a caller must clear them to opt a message out.
     */
    public boolean isShow = true;
    public boolean savetodb = true;
    public String msgContent;
    public String hypertext;
    public String hyperurl;
    public String hyperhtml;
    public String picName;
    public String picPath;
    public String filePath;
    public String filesize;
    public String extension;
    public String thumbPath;
    public String thumbUrl;
    public String sourceUrl;
    public String videoPath;
    public String videoUrl;
    public float duration;

    public NMsg() {
    }

    public NMsg(String msgID) {
        this.msgID = msgID;
    }

    /**
     * The sender; a message this user writes (superMsgType 1) is from the logged-in account.
     */
    public String getFromUser() {
        // Fills in only when fromUser is unset: for superMsgType 1 it returns the logged-in
        // account id from SDKCoreManager, and for any other type it returns null. An explicit
        // fromUser always wins.
        if (fromUser == null && superMsgType == 1) {
            return SDKCoreManager.getInstance().getNtid();
        }
        return fromUser;
    }
}
