/*
 * Loads three kinds of search-page data from NetFactory services and pushes each result to the
 * HotSearchContract view. These are the hot-search frame for a merchant and page type, page info
 * for a page id, and a paged list of guessed-like commodities. Each request subscribes a
 * BSuccessObserver built with this presenter and reports only through the view's methods.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.remote.NetFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;

public class HotSearchPresenter extends BaseNPresenter implements HotSearchContract.Presenter {

    private HotSearchContract.View view;
    private Activity activity;
    /**
     * Query map kept between getCommonShop calls; it is created on first use and all four keys are
     * overwritten on every call, so no value from an earlier page carries over.
     */
    private HashMap<String, Object> map;

    public HotSearchPresenter(HotSearchContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getHotDataList(final String merchantId, String pageType) {
        NetFactory.SERVICE_API.getHotSearch(merchantId, pageType).subscribe(new BSuccessObserver<MerHomeFramePageResult>(this) {
            @Override
            public void onSuccess(MerHomeFramePageResult model) {
                // A null body is dropped without telling the view.
                if (model != null) {
                    view.dealResult(model);
                }
            }
        });
    }

    @Override
    public void hasPageInfo(String pageId) {
        NetFactory.SERVICE_API_2.getPageInfo(pageId)
                .subscribe(new BSuccessObserver<BaseResultEntity<PageInfoResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<PageInfoResult> model) {
                        // Code "0" is the only success. Any other code, and any error reaching
                        // onError below, ends in pageInfoError, so the view hears back in every
                        // case.
                        if ("0".equals(model.getCode())){
                            view.pageInfo(model.getData());
                        }else {
                            view.pageInfoError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.pageInfoError();
                    }
                });
    }

    /**
     * 获取猜你喜欢商品
     * @param pageIndex
     * @param pageSize
     */
    @Override
    public void getCommonShop(int pageIndex,int pageSize){
        if (map==null){
            map=new HashMap<>();
        }
        map.put("storeId", Constants.getStoreId());
        // The customer id is read from the login manager at call time, so each page request uses
        // whichever user is logged in at that moment.
        map.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        NetFactory.SERVICE_API_2.getCommonShop(map)
                .subscribe(new BSuccessObserver<BaseResultEntity<CategoryCommoditiesResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> model) {
                // A code other than "0" is ignored, and the view gets no call.
                if ("0".equals(model.getCode())){
                    view.dealCommonShop(model.getData());
                }
            }
        });
    }
}
