/*
 * Wraps one PopupWindow holding a padded text label, built once in the constructor. show centres
 * it in the anchor's window and hide dismisses it, so one instance can be shown and hidden
 * repeatedly.
 */
package cn.lorrolor.chatoperator.stt;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrolor.xnchatui.R;

/**
 * The "recognizing" notice shown over the screen while speech is recognised.
 */
public class RecoRemindPop {
    private final PopupWindow pop;

    public RecoRemindPop(Context context) {
        TextView tv = new TextView(context);
        tv.setText(R.string.xn_recognizing);
        tv.setPadding(40, 30, 40, 30);
        pop = new PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View anchor) {
        // The anchor only supplies the window; CENTER with offsets 0,0 places the label in its
        // middle.
        pop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        pop.dismiss();
    }
}
