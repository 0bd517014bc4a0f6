package app.zalletix.zpage.me.view;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.controls.RatingBar;

/**
 * The store rating rows of a review: each star count gets its word and star colour; a rating the
 * buyer gives is told to the listener, a rating read back is shown fixed.
 */
public class RatingCenterView {

    public interface onListener {
        void OnListener(float rating);
    }

    private onListener listener;

    public void setListener(onListener listener) {
        this.listener = listener;
    }

    /** Lets the buyer rate on this row. */
    public void getRating(Activity activity, RatingBar ratingBar, TextView hint) {
        ratingBar.setClickable(true);
        ratingBar.setOnRatingChangeListener(ratingCount -> {
            show(activity, ratingCount, ratingBar, hint);
            if (listener != null) {
                listener.OnListener(ratingCount);
            }
        });
    }

    /** Shows a given score on this row; the buyer cannot change it. */
    public void dealRating(Activity activity, int score, RatingBar ratingBar, TextView hint) {
        ratingBar.setClickable(false);
        ratingBar.setStar(score);
        show(activity, score, ratingBar, hint);
    }

    private static void show(Activity activity, float rating, RatingBar ratingBar, TextView hint) {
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
        ratingBar.setStarFillDrawable(activity.getResources().getDrawable(star));
        hint.setText(word);
    }
}
