/*
 * Screen contract for a store's coupon sheet. It receives the claimable list, then the outcome of
 * each claim, along with the shared BaseView callbacks.
 */
package app.zalletix.presenter.coupon;

import java.util.List;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;

/** Shows a store's claimable coupons and the result of claiming one. */
public interface StoreCouponView extends BaseView {
    void showStoreCouponList(List<StoreCouponReceiveBean> list);

    void getCardVoucher(DiscountCouponResult discountCouponResult);
}
