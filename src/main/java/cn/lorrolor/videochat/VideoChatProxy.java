/*
 * One shared instance tracks one call: joinChannel records the channel and start time,
 * levelChannel clears both, and isStarting and getChatVideoTime derive from them. The listener
 * given to init is kept until destroyIChatVideoStatusChangeListener drops it.
 */
package cn.lorrolor.videochat;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the video call provider (a host service, not rebuilt): it keeps the call's state
 * (joined channel, start time, muted streams) so the chat runs, but carries no media.
 */
public class VideoChatProxy {
    private static final VideoChatProxy INSTANCE = new VideoChatProxy();
    private IChatVideoStatusChangeListener listener;
    private String channel;
    private long startTime;
    private boolean audioMuted;
    private boolean videoMuted;

    public static VideoChatProxy getInstance() {
        return INSTANCE;
    }

    public void init(Context context, IChatVideoStatusChangeListener listener) {
        this.listener = listener;
    }

    public void joinChannel(String channel) {
        this.channel = channel;
        // Calling joinChannel again restarts the timer.
        startTime = System.currentTimeMillis();
    }

    public void levelChannel() {
        channel = null;
        startTime = 0;
    }

    public boolean isStarting() {
        // A call counts as started from joinChannel until levelChannel; a null channel name reads
        // as not started.
        return channel != null;
    }

    public int getChatVideoTime() {
        // Whole seconds since joining, truncated, so 2.9 s reads 2; the result is 0 when no call
        // is joined.
        return startTime == 0 ? 0 : (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void setupLocalVideo(Context context, FrameLayout container) {
    }

    public void setupRemoteVideo(Context context, FrameLayout container) {
    }

    public void muteLocalAudioStream(boolean muted) {
        audioMuted = muted;
    }

    public void muteLocalVideoStream(boolean muted) {
        videoMuted = muted;
    }

    public void switchCamera() {
    }

    public void destroyIChatVideoStatusChangeListener() {
        listener = null;
    }
}
