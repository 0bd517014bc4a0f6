/*
 * Extends the JZ standard player so that one mute flag drives both the voice icon and the playback
 * volume. setIsMulti changes the icon at once when a view is attached, so setVoiceView must come
 * first for the icon to match. Each onPrepared sets the volume to zero while the flag is on.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.zalletix.R;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * The banner's video player: it keeps the banner's voice button in step with its muted state,
 * and starts muted when the banner is muted.
 */
public class MyJZVideo extends JZVideoPlayerStandard {
    private ImageView voiceView;
    private boolean isMulti;

    public MyJZVideo(Context context) {
        super(context);
    }

    public MyJZVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVoiceView(ImageView voiceView) {
        this.voiceView = voiceView;
    }

    public void setIsMulti(boolean isMulti) {
        this.isMulti = isMulti;
        if (voiceView != null) {
            voiceView.setImageResource(isMulti ? R.drawable.voice_multi : R.drawable.voice);
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The media interface may be null, so the volume is set only when it exists.
        if (isMulti && JZMediaManager.instance().jzMediaInterface != null) {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }
}
