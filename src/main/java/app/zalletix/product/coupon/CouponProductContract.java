/*
 * The presenter loads a page of a store's goods for a coupon id, is handed an AddShopCartPresenter
 * through addShopCardControl, adds one ListBean to the cart, and shows messages; the view receives
 * each page as a CategoryCommoditiesResult.
 */
package app.zalletix.product.coupon;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;

/**
 * Contract of the goods lists of a coupon or a full-reduction promotion (CouponProductActivity,
 * SubtractActivity) and their presenters.
 */
public interface CouponProductContract {
    interface View extends BaseView {
        void showData(CategoryCommoditiesResult result);
    }

    interface Presenter {
        void loadData(String storeId, String couponId, int pageIndex, int pageSize);

        void addShopCardControl(AddShopCartPresenter presenter);

        void addShopCard(CategoryCommoditiesResult.ListBean bean);

        void showMessage(String msg, boolean isShort);
    }
}
