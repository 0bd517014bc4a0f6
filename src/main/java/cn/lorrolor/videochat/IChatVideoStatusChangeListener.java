/*
 * Callbacks a video call sends to the chat, plus one query, getVideoProfile, that the chat
 * answers.
 */
package cn.lorrolor.videochat;

/**
 * Events of a video call.
 */
public interface IChatVideoStatusChangeListener {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserMuteVideo(int uid, boolean muted);

    void netError();

    int getVideoProfile();
}
