/*
 * Fetches one page of integral-mall goods for a channel and category and passes the ProductEntity
 * result to the view's dealCommodityResult. The store id comes from Constants and the page size
 * from CommodityRequest.pageSize, so callers choose only the channel, page index and category.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.product.ProductEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class IntegralCommodityPresenter extends BaseNPresenter implements IntegralContact.CommodityPresenter {
    private IntegralContact.CommodityView view;

    public IntegralCommodityPresenter(IntegralContact.CommodityView view, RxAppCompatActivity context) {
        this.view = view;
    }

    @Override
    public void getMall(String channelId, int pageIndex,String categoryId,String categoryType) {
        HashMap<String, Object> param = MapFactory.ofObjectMap();
        param.put("storeId", Constants.getStoreId());
        param.put("channelId", channelId);
        param.put("pageSize", CommodityRequest.pageSize);
        param.put("pageIndex", pageIndex);
        param.put("categoryId",categoryId);
        // categoryId and categoryType are sent as given, with no check for null or empty values.
        param.put("categoryType",categoryType);
        NetFactory.SERVICE_API.getIntegralMall(param)
                .subscribe(new BSuccessObserver<ProductEntity<IntegralCommodityEntity>>(this) {
                    @Override
                    public void onSuccess(ProductEntity<IntegralCommodityEntity> model) {
                        // Runs only on success; failures are left to the observer built with this
                        // presenter.
                        view.dealCommodityResult(model);
                    }
                });
    }
}
