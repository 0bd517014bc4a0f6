/*
 * Presenter base that holds the view and the RxAppCompatActivity passed to its constructor, and
 * reads the token from Constants.
 */
package app.zalletix.common.base;

import app.zalletix.common.Constants;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Base of the presenters on the legacy HttpManager stack: keeps the view and the activity whose
 * lifecycle the requests are bound to, and hands out the login token.
 */
public class BasePresenter {
    protected BaseView mBaseView;
    protected RxAppCompatActivity activity;

    public BasePresenter(BaseView mBaseView, RxAppCompatActivity activity) {
        this.mBaseView = mBaseView;
        this.activity = activity;
    }

    /** The view is gone: answers arriving later are no longer shown. */
    public void detachView() {
        // After this call, subclasses must check mBaseView for null before using it; activity is
        // not cleared.
        mBaseView = null;
    }

    public String getToken() {
        return Constants.getToken();
    }
}
