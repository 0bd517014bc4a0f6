/*
 * Loads promotion products in two chained requests. First, getStorePromotion takes the store,
 * promotion id and page index and returns a list of store-commodity id strings. The onNext of that
 * request then sends those ids to getCouponProduct and passes the resulting products to
 * view.showData. Both requests go through HttpManager.doHttpDeal with the current token and a
 * TokenErrorInterceptor, and they share one lazily created HttpPostService. The add-to-cart and
 * toast helpers follow the same rules as CouponProductPresenter, except that toasts are centred.
 */
package app.zalletix.product.coupon;

import android.util.Log;
import android.view.Gravity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class SubtractPresenter extends BasePresenter implements CouponProductContract.Presenter {
    private CouponProductContract.View view;
    private FToastUtils fToastUtils;
    /**
     * Created from the Retrofit passed to whichever getObservable runs first, then reused by both
     * stages.
     */
    private HttpPostService postService;
    private Gson gson;
    private AddShopCartPresenter addShopCartPresenter;

    public SubtractPresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // The BaseView passed in must also implement CouponProductContract.View, or this cast
        // throws ClassCastException when the presenter is constructed.
        this.view = (CouponProductContract.View) view;
        gson = new Gson();
    }

    /**
     * Starts the whole chain: the dialog is shown here, and it is hidden by the view's showData or
     * onError, or by onCancel in either stage.
     */
    public void loadData(String storeId,String promotionId,int pageIndex){
        view.showLoadingDialog();
        HttpOnNextListener<List<String>> onNextListener = new HttpOnNextListener<List<String>>() {
            @Override
            public void onNext(List<String> entity) {
                //获取商品信息
                HttpOnNextListener<CategoryCommoditiesResult> listener = new HttpOnNextListener<CategoryCommoditiesResult>() {
                    @Override
                    public void onNext(CategoryCommoditiesResult entity) {
                        // Hiding the dialog is left to the view here;
                        // CouponProductActivity.showData hides it itself.
                        view.showData(entity);
                    }

                    @Override
                    public void onError(String e) {
                        super.onError(e);
                        view.onError(e);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling either stage only hides the dialog; unlike onError, it
                        // reports nothing to the view.
                        super.onCancel();
                        view.hintLoadingDialog();
                    }
                };
                // Built inside onNext so that getObservable can use this stage's id list, entity,
                // when the second request is made.
                BaseApi<CategoryCommoditiesResult> baseApi = new BaseApi<CategoryCommoditiesResult>(listener, activity) {
                    @Override
                    public Observable getObservable(Retrofit retrofit) {
                        if (postService == null)
                            postService = retrofit.create(HttpPostService.class);
                        // The ids are already limited to the requested page, so the product
                        // request always asks for the first page of those ids.
                        return postService.getCouponProduct(buildProduct(entity,1));
                    }
                };
                HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                view.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.hintLoadingDialog();
            }
        };
        BaseApi<List<String>> baseApi = new BaseApi<List<String>>(onNextListener,activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                if (postService == null)
                    postService = retrofit.create(HttpPostService.class);
                // The page index is applied here, to the promotion's id list, and not to the
                // product request.
                return postService.getStorePromotion(buildProductQueryMap(storeId,promotionId,pageIndex));
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi,getToken(),new TokenErrorInterceptor());
    }


    @Override
    public void loadData(String storeId, String couponId, int pageIndex, int pageSize) {

    }

    @Override
    public void addShopCardControl(AddShopCartPresenter presenter) {
        addShopCartPresenter = presenter;
    }

    @Override
    public void addShopCard(CategoryCommoditiesResult.ListBean bean) {
        if (bean.isAvailable()) {
            AddShopCartModule addShopCartModule = new AddShopCartModule();
            addShopCartModule.setCartType(1);
            addShopCartModule.setQuantity(1);
            addShopCartModule.setCommodityId(bean.getCommodityId()+"");
            addShopCartModule.setStoreId(Constants.getStoreId());
            if (addShopCartPresenter != null)
                addShopCartPresenter.addShopCartList(addShopCartModule);
        } else {
            showMessage("该商品不能加入购物车", true);
        }
    }

    @Override
    public void showMessage(String msg, boolean isShort) {
        if (fToastUtils == null)
            fToastUtils = FToastUtils.init();
        // Centring is set again on every call, before the toast is shown.
        fToastUtils.setGrivity(Gravity.CENTER);
        if (isShort)
            fToastUtils.show(msg);
        else
            fToastUtils.showLong(msg);
    }

    /**
     * Shared by both builders, but each build replaces it with a new map, so a map that was
     * returned earlier is never changed by a later build.
     */
    private HashMap<String,Object> productMap;
    private HashMap<String, Object> buildProduct(List<String> itemStoreCommodityIds, int pageIndex) {
        productMap = new HashMap<>();
        productMap.put("storeCommodityIds", itemStoreCommodityIds);
        productMap.put("pageIndex", pageIndex);
        // Page size is fixed at 30 in both builders, the same value the id query uses.
        productMap.put("pageSize", 30);
        Log.e("map",gson.toJson(productMap));
        return productMap;
    }

    /**
     * Builds the first-stage body, combining the page index, the fixed size of 30, the store and
     * the promotion id.
     */
    private HashMap<String, Object> buildProductQueryMap(String storeId, String promotionId,int pageIndex) {
        productMap = new HashMap<>();
        productMap.put("storeId", storeId);
        productMap.put("pageIndex", pageIndex);
        productMap.put("pageSize", 30);
        productMap.put("promotionId",promotionId);
        Log.e("map",gson.toJson(productMap));
        return productMap;
    }
}
