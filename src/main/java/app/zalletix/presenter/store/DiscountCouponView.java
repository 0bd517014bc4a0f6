/*
 * Receives a CardVoucherResult for the coupon list and a DiscountCouponResult for a single coupon,
 * next to BaseView's callbacks.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;

/**
 * 领券中心回调
 */
public interface DiscountCouponView extends BaseView {
    void getCardVoucherResult(CardVoucherResult result);

    void getCardVoucher(DiscountCouponResult result);
}
