/*
 * Adds a caller-supplied view to the Activity's content frame, pinned top-right, and lets the user
 * drag it by changing its translation. initFloatWindow must run first; until it does the view is
 * null and showFloatWindow does nothing. destroy detaches the view but keeps it, so it can be
 * shown again.
 */
package cn.lorrolor.chatvideo;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The small local video shown over the call screen; it can be dragged.
 */
class FloatingWindow {
    private final Activity activity;
    private View view;
    private FrameLayout.LayoutParams params;

    FloatingWindow(Activity activity) {
        this.activity = activity;
    }

    void initFloatWindow(View content, int width, int height) {
        view = content;
        params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float lastX, lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Raw screen coordinates are used because the view itself moves under the
                    // finger; a finger going from rawX 100 to 130 adds 30 to translationX.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                // Returning false lets the view's own touch handling see each event too.
                return false;
            }
        });
    }

    void showFloatWindow() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        // The parent check keeps a repeated call from adding the same view twice, which
        // ViewGroup.addView refuses with an exception.
        if (view != null && view.getParent() == null) {
            root.addView(view, params);
        }
    }

    void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
