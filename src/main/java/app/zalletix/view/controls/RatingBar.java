/*
 * Builds five star images in a horizontal row and keeps one clamped rating that decides how many
 * of them show the filled drawable. A tap on a star sets the rating to that star's number and then
 * notifies the listener, but only when the bar itself is clickable. setStar and
 * setStarFillDrawable only redraw and never notify.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five stars in a row. A tap on a star (when clickable) sets the rating to that star and tells
 * the listener; setStar shows a given rating.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;
    /**
     * Current rating, always within 0..STAR_COUNT after setStar.
     */
    private float star;
    private Drawable fillDrawable;
    private Drawable emptyDrawable;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        fillDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
        emptyDrawable = context.getResources().getDrawable(android.R.drawable.btn_star_big_off);
        for (int i = 0; i < STAR_COUNT; i++) {
            // One-based value of this star, captured for each image, so the third star sets 3.
            final int count = i + 1;
            ImageView iv = new ImageView(context);
            iv.setOnClickListener(v -> {
                // Checks the bar, not the image: taps do nothing until the RatingBar itself is
                // made clickable, which a LinearLayout is not by default.
                if (!isClickable()) return;
                setStar(count);
                if (listener != null) listener.onRatingChange(count);
            });
            addView(iv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Draws every star empty at first; the five children must already exist, because setStar
        // casts each one to ImageView.
        setStar(0);
    }

    public void setStar(float starCount) {
        // Clamps to 0..5, so out-of-range values draw all stars or none.
        star = Math.max(0, Math.min(STAR_COUNT, starCount));
        // A star is filled when its index is below the rounded rating: 3.4 fills 3 stars and 3.5
        // fills 4.
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < Math.round(star) ? fillDrawable : emptyDrawable);
        }
    }

    public float getStart() {
        return star;
    }

    public void setStarFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
        // Redraws with the current rating so the new drawable shows at once.
        setStar(star);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
