// A stand-in replacing FastAndrUtils (hotapk) for this project.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One shared toast helper: the settings made through it (gravity, icon, corner radius, icon
 * above or beside the text) apply to the next toast shown, then return to the defaults.
 */
public class FToastUtils {
    private static FToastUtils instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private int gravity = Gravity.BOTTOM;
    private int imgResId;
    private int roundRadius;
    private int direction;

    public static FToastUtils init() {
        if (instance == null) {
            instance = new FToastUtils();
        }
        return instance;
    }

    public FToastUtils setGrivity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FToastUtils setImgResid(int imgResId) {
        this.imgResId = imgResId;
        return this;
    }

    public FToastUtils setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        return this;
    }

    /** 1 puts the icon above the text, anything else beside it. */
    public FToastUtils setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public void show(CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showLong(CharSequence msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private void showToast(final CharSequence msg, final int duration) {
        final int g = gravity, icon = imgResId, radius = roundRadius, dir = direction;
        gravity = Gravity.BOTTOM;
        imgResId = 0;
        roundRadius = 0;
        direction = 0;
        Runnable r = () -> {
            Context context = FUtils.getAppContext();
            Toast toast = Toast.makeText(context, msg, duration);
            if (icon != 0) {
                toast.setView(iconView(context, msg, icon, radius, dir));
            }
            if (g != Gravity.BOTTOM) {
                toast.setGravity(g, 0, 0);
            }
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static LinearLayout iconView(Context context, CharSequence msg, int icon, int radius, int direction) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(direction == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(radius * density);
        layout.setBackground(background);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(msg);
        text.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        layout.addView(text);
        return layout;
    }
}
