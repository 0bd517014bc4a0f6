/*
 * Lays a new ImageView showing the product picture's drawable on the activity's decor view,
 * exactly over the picture. It then moves the copy toward the centre of the target view while it
 * shrinks and fades, and removes it from the decor when the animation ends. Positions are read in
 * window coordinates and made relative to the decor view, so the copy lines up whatever layouts
 * lie in between.
 */
package app.zalletix.common.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The "into the cart" animation: a copy of the product picture flies to the cart icon and vanishes. */
public class CardAnim {

    public static void addPicCard(Activity activity, ImageView pic, View target) {
        // A picture without a drawable also ends the call, because the flying copy is built from
        // that drawable.
        if (activity == null || pic == null || target == null || pic.getDrawable() == null) {
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] from = new int[2];
        int[] to = new int[2];
        int[] base = new int[2];
        pic.getLocationInWindow(from);
        target.getLocationInWindow(to);
        decor.getLocationInWindow(base);
        final ImageView flyer = new ImageView(activity);
        // A new drawable from the constant state gives the copy its own object; without a constant
        // state, the same drawable object is shown in both views.
        flyer.setImageDrawable(pic.getDrawable().getConstantState() != null
                ? pic.getDrawable().getConstantState().newDrawable() : pic.getDrawable());
        flyer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        decor.addView(flyer, new ViewGroup.LayoutParams(pic.getWidth(), pic.getHeight()));
        flyer.setX(from[0] - base[0]);
        flyer.setY(from[1] - base[1]);
        // The end position puts the copy's centre on the target's centre: a target at x 900 with
        // width 100, a picture of width 300 and the decor at 0 give 900 + 50 - 150 = 800.
        float endX = to[0] - base[0] + target.getWidth() / 2f - pic.getWidth() / 2f;
        float endY = to[1] - base[1] + target.getHeight() / 2f - pic.getHeight() / 2f;
        flyer.animate().x(endX).y(endY).scaleX(0.1f).scaleY(0.1f).alpha(0.3f).setDuration(600)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        decor.removeView(flyer);
                    }
                }).start();
    }
}
