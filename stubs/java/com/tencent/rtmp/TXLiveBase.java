// A stand-in replacing the Tencent LiteAV live player SDK for this project: live video is a host service, so no stream is played.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores both arguments; the SDK takes this licence URL and key.
     */
    public void setLicence(Context context, String url, String key) {
    }
}
