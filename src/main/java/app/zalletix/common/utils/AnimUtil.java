/*
 * Stateless view animations. One pair slides a floating button out and back through
 * ViewPropertyAnimator. A two-stage Y-axis flip swaps which of two views is visible.
 */
package app.zalletix.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Small view animations. */
public class AnimUtil {
    private static final long DURATION = 300;

    /** Slides the floating button half out to the right and dims it (while the list scrolls). */
    public static void clickToJavaTranslate(View view) {
        if (view == null) {
            return;
        }
        // Moves the view right by half its current width; a 120 px button shifts 60 px and turns
        // half transparent. A view not yet laid out has width 0, so it only fades.
        view.animate().translationX(view.getWidth() / 2f).alpha(0.5f).setDuration(DURATION).start();
    }

    /** Brings the floating button back in full (when the list stops). */
    public static void clickToJavaTranslateToLeft(View view) {
        if (view == null) {
            return;
        }
        // Uses absolute targets, so the view returns to rest whatever its current translation and
        // alpha are.
        view.animate().translationX(0f).alpha(1f).setDuration(DURATION).start();
    }

    /**
     * Turns oldView away around its vertical axis and newView in, taking time milliseconds in all;
     * with 0 the swap is immediate.
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, long time) {
        if (oldView == null || newView == null) {
            return;
        }
        // Zero or negative time skips the animation and leaves both rotations reset.
        if (time <= 0) {
            oldView.setRotationY(0f);
            oldView.setVisibility(View.GONE);
            newView.setRotationY(0f);
            newView.setVisibility(View.VISIBLE);
            return;
        }
        // Each half lasts time/2. For 400 ms, the old view turns from 0 to 90 degrees in 200 ms,
        // then the new view turns from -90 to 0 degrees in 200 ms. An odd time loses 1 ms to
        // integer division.
        ObjectAnimator out = ObjectAnimator.ofFloat(oldView, "rotationY", 0f, 90f).setDuration(time / 2);
        final ObjectAnimator in = ObjectAnimator.ofFloat(newView, "rotationY", -90f, 0f).setDuration(time / 2);
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the old view is edge-on, so the swap happens here. Its rotation is
                // reset so it appears flat if it is shown again.
                oldView.setVisibility(View.GONE);
                oldView.setRotationY(0f);
                newView.setVisibility(View.VISIBLE);
                in.start();
            }
        });
        out.start();
    }
}
