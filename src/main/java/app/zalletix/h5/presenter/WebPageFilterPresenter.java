/*
 * setWebPageParams records the start address, and shouldGoBack is true only once that address is
 * non-empty and a non-null page bean is passed. The listener is only stored here for the screen to
 * call; nothing in this class invokes it.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.h5.bean.WebPageBean;

/**
 * Decides how the web screen's back and close behave: back goes back in the page's own history
 * first (OnGoBackListener, asked by BaseWebViewActivity), and the close button is offered for a
 * page opened through setWebPageParams once the web view has history.
 */
public class WebPageFilterPresenter {
    private OnGoBackListener onGoBackListener;
    private String startUrl;

    public WebPageFilterPresenter(Activity activity) {
    }

    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * Only url is kept; a later call replaces the earlier start address, and null or empty makes
     * shouldGoBack false.
     */
    public void setWebPageParams(WebPageBean webPageBean, String url) {
        this.startUrl = url;
    }

    public boolean shouldGoBack(WebPageBean webPageBean) {
        return webPageBean != null && !TextUtils.isEmpty(startUrl);
    }

    public interface OnGoBackListener {
        /** Goes back in the page's history; false when there is none. */
        boolean onGoBack();

        void onShowCancelOrder();

        void onShowCancelSendToOther();

        void onShowCancelPay();
    }
}
