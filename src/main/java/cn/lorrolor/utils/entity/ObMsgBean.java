/*
 * Carries one event: an int type from the constants below, an ordered list of values and an
 * optional path. Because setType resets the values and the path, a sender must call setType first,
 * then setMsg once per value in the order receivers read them, then setPath.
 */
package cn.lorrolor.utils.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One event passed through ObserverTools: its type, its values and (in debug) where it was sent.
 * Setting the type starts a new event, so the values of the previous one are dropped.
 */
public class ObMsgBean {
    public static final int CHAT_ADAPTER = 1;
    public static final int CHAT_AVATAR = 2;
    public static final int CHAT_BUBBLE = 3;
    public static final int CHAT_ROBOT_CHANGE = 4;
    public static final int CHAT_VIDEO = 5;
    public static final int CHAT_VIDEO_TIME = 6;
    public static final int CHAT_VOICE_RECO = 7;
    public static final int START_PLAY_VOICE = 8;
    public static final int START_STT = 9;
    public static final int CHANGE_THEME = 10;

    private int type;
    private String path;
    /**
     * Final and returned directly by getMsg, so receivers see, and can change, this same list.
     */
    private final List<Object> msg = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        msg.clear();
        path = null;
    }

    public List<Object> getMsg() {
        return msg;
    }

    /**
     * Appends rather than replaces; calling it twice gives two entries.
     */
    public void setMsg(Object value) {
        msg.add(value);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
