/*
 * Screen callback given an ExpressDataBean with the tracking details, plus the shared BaseView
 * callbacks.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.order.ExpressDataBean;

/**
 * The parcel tracking screen.
 */
public interface OrderExpressView extends BaseView {
    void requestExpressDetailsSuccess(ExpressDataBean data);
}
