/*
 * Screen callback handed a plain string once the return parcel details are saved.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

/**
 * The return parcel form: told when the courier and number were saved.
 */
public interface OrderExpressUpdateView extends BaseView {
    void orderExpressSuccess(String data);
}
