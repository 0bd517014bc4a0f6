/*
 * Single callback that receives the customer information result; it does not extend BaseView.
 */
package app.zalletix.presenter.store;

import app.zalletix.entity.resulte.CustomersInfoResult;

/**
 * 用户信息回调
 */
public interface CustomersInfoView {
    void getCustomersInfo(CustomersInfoResult result);
}
