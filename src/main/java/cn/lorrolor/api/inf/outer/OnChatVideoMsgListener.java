/*
 * Three callbacks for a video chat: its start, its result and a user leaving.
 */
package cn.lorrolor.api.inf.outer;

public interface OnChatVideoMsgListener {
    void onStartChatVideo(int taskType, String agoraNum);

    void onChatVideoResult(int taskType, String description);

    void onUserLeave(String uid, String msg);
}
