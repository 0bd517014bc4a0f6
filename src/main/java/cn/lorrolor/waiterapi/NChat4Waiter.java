/*
 * One instance holds a public, replaceable ChatListener. It starts as a listener that ignores
 * every message, so callers can invoke onLastMsg without a null check.
 */
package cn.lorrolor.waiterapi;

import org.json.JSONObject;

/**
 * The agent-side client's hook: told of the last message of each conversation.
 */
public class NChat4Waiter {
    private static final NChat4Waiter INSTANCE = new NChat4Waiter();
    public ChatListener chatListener = new ChatListener() {
        @Override
        public void onLastMsg(JSONObject msg) {
        }
    };

    public interface ChatListener {
        void onLastMsg(JSONObject msg);
    }

    public static NChat4Waiter getInstance() {
        return INSTANCE;
    }
}
