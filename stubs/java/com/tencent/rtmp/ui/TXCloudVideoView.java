// A stand-in replacing the Tencent LiteAV live player SDK for this project: live video is a host service, so no stream is played.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty; the SDK's view releases its rendering here.
     */
    public void onDestroy() {
    }
}
