/*
 * Each call creates a fresh ImageView and places it over the anchor by turning window coordinates
 * into this layout's own. The heart then rises by half this layout's height with random sideways
 * drift, fading out over two seconds, and removes itself at the end so hearts do not pile up.
 */
package app.zalletix.zpage.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * The layer over the live room in which a like sends a heart floating up from the like button.
 */
public class FloatHeartView extends RelativeLayout {
    /**
     * One shared Random picks both the image and the drift of each heart.
     */
    private final Random random = new Random();

    public FloatHeartView(Context context) {
        super(context);
    }

    public FloatHeartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds one heart, drawn from hearts at random, over the anchor view and lets it rise and fade. */
    public void addFloatHeart(View anchor, int[] hearts) {
        final ImageView heart = new ImageView(getContext());
        // hearts must not be empty: nextInt(0) throws IllegalArgumentException.
        heart.setImageResource(hearts[random.nextInt(hearts.length)]);
        int[] anchorPos = new int[2];
        int[] ownPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(ownPos);
        // The anchor's window position minus this layout's gives its offset inside the layout; an
        // anchor at x=900 over a layout at x=100 puts the heart at x=800.
        heart.setX(anchorPos[0] - ownPos[0]);
        heart.setY(anchorPos[1] - ownPos[1]);
        // Sized to the anchor, so the heart starts exactly covering it.
        addView(heart, new LayoutParams(anchor.getWidth(), anchor.getHeight()));
        // Drift is (nextFloat() - 0.5) times twice the anchor width; a 60 px anchor gives a shift
        // from -60 up to just under 60 px.
        heart.animate()
                .translationYBy(-getHeight() / 2f)
                .translationXBy((random.nextFloat() - 0.5f) * anchor.getWidth() * 2)
                .alpha(0f)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the finished heart keeps the child count bounded however many
                        // likes arrive.
                        removeView(heart);
                    }
                });
    }
}
