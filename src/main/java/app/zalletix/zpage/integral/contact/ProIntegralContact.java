/*
 * Contract for a points-mall product page. The presenter loads the product detail and its H5
 * description, then checks out a BuyShopNowModule, and the view gets each result through its own
 * callback.
 */
package app.zalletix.zpage.integral.contact;

import android.app.Activity;
import app.zalletix.model.javabean.ProIntegralDetailVo;
import app.zalletix.model.javabean.order.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import java.util.List;

/**
 * A product of the points mall and exchanging it.
 */
public interface ProIntegralContact {
    /**
     * Shows the product, its H5 detail and the checked-out exchange.
     */
    interface View {
        void showProIntegral(ProIntegralDetailVo detail);
        void onH5Success(String data);
        /**
         * Receives a BuyShopNowModule together with the list of confirmed shops.
         */
        void onCheckoutSuccess(BuyShopNowModule shopNowModule, List<ConfirmShopBean> confirmBean);
    }

    /**
     * Loads the product and its H5 detail and checks the exchange out.
     */
    interface Presenter {
        void getGoodsDetails(String CommodityId, String storeId, Activity activity);
        void getH5(String storeCommodityId);
        /**
         * Takes the Activity alongside the module, as getGoodsDetails does.
         */
        void checkout(BuyShopNowModule shopNowModule, Activity activity);
    }
}
