/*
 * Fetches the products a coupon applies to and passes them to the view, and also turns an
 * available list item into a one-piece add-to-cart request. loadData shows the loading dialog and
 * fills the request map. It sends the map to SERVICE_API_2.getCommodityInfo and unwraps the reply
 * with BaseFuc. On success the dialog is hidden, and showData is called only when a model came
 * back; on error the dialog is hidden and the message is forwarded to the view. addShopCard only
 * has an effect after addShopCardControl has supplied an AddShopCartPresenter.
 */
package app.zalletix.product.coupon;

import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.remote.BaseFuc;
import app.zalletix.remote.NetFactory;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class CouponProductPresenter extends BaseNPresenter implements CouponProductContract.Presenter {
    private CouponProductContract.View view;
    private FToastUtils fToastUtils;
    /**
     * Created on the first loadData call and reused afterwards; every call overwrites the same
     * four keys, so the map always describes the latest page request.
     */
    private HashMap<String, Object> map;
    private Gson gson;
    private AddShopCartPresenter addShopCartPresenter;

    public CouponProductPresenter(CouponProductContract.View view, RxAppCompatActivity activity) {
        this.view = view;
        gson = new Gson();
    }

    @Override
    public void loadData(String storeId, String couponId, int pageIndex, int pageSize) {
        view.showLoadingDialog();
        if(map==null){
            map = new HashMap<>();
        }
        map.put("couponId",couponId);
        map.put("storeId",storeId);
        // Page size and page index are stored as Integer values, while both ids are sent as
        // strings.
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        NetFactory.SERVICE_API_2.getCommodityInfo(map)
                .map(new BaseFuc<CategoryCommoditiesResult>())
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult model) {
                        view.hintLoadingDialog();
                        // A null model only hides the dialog; showData is skipped, so the view
                        // gets no list update for that reply.
                        if (model != null) {
                            view.showData(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        // Throwable.getMessage can be null, so the view may receive null as the
                        // message.
                        view.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void addShopCardControl(AddShopCartPresenter presenter) {
        addShopCartPresenter = presenter;
    }

    @Override
    public void addShopCard(CategoryCommoditiesResult.ListBean bean) {
        // Only available items become a cart request: cart type 1, quantity 1, the commodity id as
        // a string, and the store taken from Constants, not from the item.
        if (bean.isAvailable()) {
            AddShopCartModule addShopCartModule = new AddShopCartModule();
            addShopCartModule.setCartType(1);
            addShopCartModule.setQuantity(1);
            addShopCartModule.setCommodityId(bean.getCommodityId()+"");
            addShopCartModule.setStoreId(Constants.getStoreId());
            // If addShopCardControl was never called, the request is built but nothing is sent and
            // no message is shown.
            if (addShopCartPresenter != null)
                addShopCartPresenter.addShopCartList(addShopCartModule);
        } else {
            showMessage("该商品不能加入购物车", true);
        }
    }

    @Override
    public void showMessage(String msg, boolean isShort) {
        // The toast helper is created on the first message and reused after that.
        if (fToastUtils == null)
            fToastUtils = FToastUtils.init();
        if (isShort)
            fToastUtils.show(msg);
        else
            fToastUtils.showLong(msg);
    }

    private HashMap<String, Object> productMap;

    private HashMap<String, Object> buildProductQueryMap(List<String> storeCommodityIds, int pageIndex, int pageSIze) {
        if (productMap == null)
            productMap = new HashMap<>();
        productMap.put("storeCommodityIds", storeCommodityIds);
        productMap.put("pageIndex", pageIndex);
        productMap.put("pageSize", pageSIze);
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }

    private HashMap<String, Object> buildProductQueryMap(String storeId, String couponId) {
        if (productMap == null)
            productMap = new HashMap<>();
        productMap.put("storeId", storeId);
        productMap.put("couponId", couponId);
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }
}
