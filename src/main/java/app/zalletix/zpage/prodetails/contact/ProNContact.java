/*
 * Declares the contract between a product-detail presenter and its view. Presenter holds the
 * request methods (details, cart, checkout, coupons, group buying, publish lists) and View holds
 * the callbacks that receive results. Every Presenter method returns void, so any result an
 * implementation produces must come back through a View method. The types themselves do not say
 * which callback answers which request; that pairing lives in the implementing classes.
 */
package app.zalletix.zpage.prodetails.contact;

import android.app.Activity;
import android.graphics.Bitmap;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.model.javabean.GroupBuyInfoBean;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.model.javabean.shopcart.AddShopBeanRequest;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;

import java.util.List;

public interface ProNContact {
    interface Presenter {
        /**
         * Like checkout and getCardVoucher, this takes an Activity beside its data, so an
         * implementation can use it for UI or lifecycle work tied to the request.
         */
        void getGoodsDetails(String commodityId,Activity context);

        void addCart(AddShopCartModule addShopCartModule);

        void checkout(BuyShopNowModule buyShopNowModule, Activity activity);

        void getCartNumber();

        void getPeopleBuy(String commodityId);

        void getH5(String commodityId);

        void getCardVoucher(DiscountCouponModule discountCouponModule, Activity context);

        /**
         * Unlike most lookups here, which take String ids, this one takes int goods and module
         * ids.
         */
        void getGoodsIdSwitchStoreId(int goodsId,int moduleId);

        void getGroupBuyInfo(String activityId, String activityType);

        void getStoreCouponList(String activityId, String commodityId);

        /**
         * The delivery window arrives as two strings, so an implementation must parse them itself.
         */
        void checkGroupAccess(AddShopCartModule addShopCartModule, String startDelivery, String stopDelivery);

        /**
         * Four int arguments are passed through as given; getAllPublishNumber takes only the
         * activity module id of these.
         */
        void getAllPublish(int check, int type, int activityModuleId, int goodsId);

        void getAllPublishNumber(int activityModuleId);

        void getPerson(int spreadLevel);
    }

    interface View {
        void onProDetailSuccess(CategoryCommoditiesResult.ListBean goodsDetails);

        void addCartSuccess(AddShopBeanRequest commodityId);

        /**
         * Receives the BuyShopNowModule together with the ConfirmShopBean list, so the view keeps
         * the request data beside the result.
         */
        void onCheckoutSuccess(BuyShopNowModule buyShopNowModule,List<ConfirmShopBean> confirmShopBeanList);

        void showCartNumber(String content);

        void onPeopleBuySuccess(List<CategoryCommoditiesResult.ListBean> peopleBuy);

        void onH5Success(String h5Code);

        /**
         * Shares its name with Presenter.getCardVoucher but takes a DiscountCouponResult, so one
         * class can implement both interfaces without a signature clash.
         */
        void getCardVoucher(DiscountCouponResult discountCouponResult);

        void GoodsIdSwitchStoreIdSuccess(List<Long> list);

        void onGroupBuySuccess(List<GroupBuyInfoBean.ListBean> list);

        void showStoreCouponList(List<StoreCouponReceiveBean> list);

        void onGroupAccessSuccess(AddShopCartModule result);

        void showHasFightTogether(List<FightTogetherEntity> mHasTogetherFightEntities);

        void onAllPublishSuccess(AllPublishResult result);

        void onShareCodeSuccess(String result);

        /**
         * Delivers a ready Bitmap, not a URL, so the view can show or share it without loading it
         * again.
         */
        void onMainPicSuccess(Bitmap bitmap);

        void onAllNumberSuccess(AllPublishNumberResult result);
    }
}
