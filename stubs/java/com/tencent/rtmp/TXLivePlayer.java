// A stand-in replacing the Tencent LiteAV live player SDK for this project: live video is a host service, so no stream is played.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * Ignored: no play event or net status ever arrives, unlike the SDK.
     */
    public void setPlayListener(ITXLivePlayListener listener) {
    }

    /** @return 0 when the play request was taken; nothing is streamed here. */
    public int startPlay(String playUrl, int playType) {
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }
}
