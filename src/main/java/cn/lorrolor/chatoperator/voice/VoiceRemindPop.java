/*
 * Shows a centered popup over the recording Activity and rewrites its single text view as the
 * voice contract reports progress. Start sets a prompt and shows the popup, and the touch position
 * swaps the release hint. Each time update replaces the text with the elapsed time, volume changes
 * fade the text, and stop dismisses the popup.
 */
package cn.lorrolor.chatoperator.voice;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

/**
 * The notice over the screen while a voice message is recorded: time, volume, and whether
 * releasing will send or cancel.
 */
public class VoiceRemindPop implements VoiceMsgContract.IVoiceView {
    private final Context context;
    private final TextView text;
    private final PopupWindow pop;

    public VoiceRemindPop(Context context) {
        this.context = context;
        text = new TextView(context);
        text.setPadding(40, 30, 40, 30);
        // Both sides wrap content, so the popup resizes to fit whatever text was set last.
        pop = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onRecordStart() {
        text.setText(R.string.xn_sdk_voice_start_recode);
        // Showing needs an Activity window, so a non-Activity context or a finishing Activity
        // leaves the text set but the popup hidden.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            pop.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onRecordStop() {
        pop.dismiss();
    }

    @Override
    public void onTouchBottom() {
        text.setText(R.string.xn_releasetotalk);
    }

    @Override
    public void onTouchTop() {
        text.setText(R.string.xn_sdk_loosestop);
    }

    @Override
    public void onVolumeChange(int value) {
        // Alpha rises from 0.5 at volume 0 to full at 10, e.g. volume 4 gives 0.5 + 4/20 = 0.7,
        // and any value above 10 is capped at full.
        text.setAlpha(0.5f + Math.min(value, 10) / 20f);
    }

    @Override
    public void onTimeUpdate(int second, String time) {
        text.setText(time);
    }
}
