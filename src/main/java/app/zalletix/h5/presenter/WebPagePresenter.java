/*
 * Only stores the activity passed at construction; it exposes no methods.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;

/**
 * Presenter of the web screen's own requests.
 */
public class WebPagePresenter {
    private final Activity activity;

    public WebPagePresenter(Activity activity) {
        this.activity = activity;
    }
}
