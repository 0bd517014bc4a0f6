/*
 * Holds one unread count for the whole process in an eagerly made singleton; it starts at zero and
 * each save overwrites it, never adds to it.
 */
package app.zalletix.zpage.imcenter;

/**
 * Keeps the in-app messages' unread count that the main tabs and the Me tab badge show.
 */
public class UnReadMsgManager {
    private static final UnReadMsgManager INSTANCE = new UnReadMsgManager();
    private int unReadMsg;

    public static UnReadMsgManager getInstance() {
        return INSTANCE;
    }

    public void saveUnReadMsg(int unReadMsg) {
        this.unReadMsg = unReadMsg;
    }

    public int getUnReadMsg() {
        return unReadMsg;
    }
}
