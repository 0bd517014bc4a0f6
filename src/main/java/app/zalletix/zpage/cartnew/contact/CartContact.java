/*
 * Pairs the cart screen's callbacks with the requests it makes: the Presenter side loads the cart,
 * coupons, recommendations and order checks, and the View side holds the calls that carry those
 * results back. ExpiredCommodityAdapter calls deleteShopCartItems from its clear button.
 */
package app.zalletix.zpage.cartnew.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.store.DiscountCouponModule;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

/**
 * Contract of the cart tab (CartFragment and CartNPresenter).
 */
public interface CartContact {
    interface View {
        /**
         * Takes the cart already split into DelegateAdapter.Adapter sections, the type that
         * EmptyAdapter and ExpiredCommodityAdapter extend.
         */
        void dealResult(List<DelegateAdapter.Adapter> adapters);

        void showStoreCouponList(List<StoreCouponReceiveBean> list);

        void getCardVoucher(DiscountCouponResult coupon);

        void orderCheck(List<ConfirmShopBean> confirmBean, String tipMsg, boolean isC2m, ConfirmSubmitModule confirmSubmitModule);

        void onCartForUSuccess(CategoryCommoditiesResult cartForUResult);

        void onDeleteSuccess();

        void onLimitingError();

        void showLoadingDialog();

        void hintLoadingDialog();

        void onError(String msg);
    }

    interface Presenter {
        void getCartData(List<String> items, boolean showNotice);

        void deleteShopCartItems(List<String> itemCartId);

        /**
         * Unlike the other requests, this one takes its own BaseObserver<Boolean> for the outcome.
         */
        void getOptimalPromotion(BaseObserver<Boolean> observer, Activity activity);

        void getStoreCouponList();

        void getCardVoucher(DiscountCouponModule discountCouponModule);

        void checkOrder(ConfirmSubmitModule selectModule, Activity activity, boolean isC2m);

        void getCartForU(String storeId, int pageIndex, int pageSize);
    }
}
