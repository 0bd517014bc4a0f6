/*
 * Both public entry points end in show, which maps a rating to a star drawable and a word.
 * getRating does this on each user change and then notifies the listener. dealRating does it once
 * for a given value and does not notify the listener.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

/**
 * The store rating rows of a review: the stars' look and the word under them follow the rating
 * (1 非常差 … 5 非常棒); a change is reported to the listener.
 */
public class RatingCenterView {

    public interface onListener {
        void OnListener(float rating);
    }

    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /** Makes the row editable: each change restyles it and tells the listener. */
    public void getRating(Context context, RatingBar ratingBar, TextView hint) {
        ratingBar.setOnRatingChangeListener(rating -> {
            // The row is restyled before the listener is told, so the listener sees it already
            // updated.
            show(context, rating, ratingBar, hint);
            if (listener != null) listener.OnListener(rating);
        });
    }

    /** Shows a published rating. */
    public void dealRating(Context context, float rating, RatingBar ratingBar, TextView hint) {
        ratingBar.setStar(rating);
        show(context, rating, ratingBar, hint);
    }

    /**
     * Each band includes its upper bound, so a fractional rating falls into the next band up. For
     * example, 0 and 1 give 非常差, 2.5 gives 一般, 3.5 gives 棒, and anything above 4 gives 非常棒. The
     * first two bands share one drawable, and so do the last two.
     */
    private void show(Context context, float rating, RatingBar ratingBar, TextView hint) {
        int star;
        String word;
        if (rating <= 1f) {
            star = R.drawable.icon_star_1_2_big;
            word = "非常差";
        } else if (rating <= 2f) {
            star = R.drawable.icon_star_1_2_big;
            word = "差";
        } else if (rating <= 3f) {
            star = R.drawable.icon_star_3_big;
            word = "一般";
        } else if (rating <= 4f) {
            star = R.drawable.icon_star_4_5_big;
            word = "棒";
        } else {
            star = R.drawable.icon_star_4_5_big;
            word = "非常棒";
        }
        ratingBar.setStarFillDrawable(context.getResources().getDrawable(star));
        hint.setText(word);
    }
}
