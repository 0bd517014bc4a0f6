/*
 * Stateless static helpers; the only thing they persist is one int in private shared preferences.
 */
package cn.lorrolor.chatoperator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

/**
 * The soft keyboard's height: measured from the visible window, remembered between sessions.
 */
public class IpUtil {
    private static final String SP = "lorrolor_input_method";

    public static int getInputMethodHeight(EditText editText) {
        View root = editText.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Whatever covers the bottom of the root view counts as keyboard. For example, a 2000 px
        // root with visible bottom 1200 gives 800.
        int height = root.getHeight() - visible.bottom;
        // Clamped at 0 when nothing hides the bottom.
        return Math.max(height, 0);
    }

    public static boolean isInputMeghodShowing(View view) {
        View root = view.getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Counts as showing only when the hidden strip exceeds a fifth of the root height. For a
        // 2000 px root that means more than 400 px.
        return root.getHeight() - visible.bottom > root.getHeight() / 5;
    }

    public static void saveInputMethodHeight(Context context, int height) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putInt("height", height).apply();
    }

    public static int restoreInputMethodHeight(Context context) {
        // The fallback is 260 dp in pixels, for example 780 px at density 3. It is used until a
        // height has been saved.
        int def = (int) (260 * context.getResources().getDisplayMetrics().density);
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE).getInt("height", def);
    }
}
