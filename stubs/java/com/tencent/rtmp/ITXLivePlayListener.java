// A stand-in replacing the Tencent LiteAV live player SDK for this project: live video is a host service, so no stream is played.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
