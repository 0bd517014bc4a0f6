/*
 * Loads a page of the user's orders filtered by state, plus a short list of often-bought goods for
 * the current store and customer. The two requests are independent: getOrderList posts paging and
 * state through the dialog observer, while getOftenBuy uses the second API with a success-only
 * observer and checks the result code itself.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BaseNPresenter {
    private OrderListView orderListView;
    public OrderListPresenter(OrderListView view){
        this.orderListView = view;
    }
    public  void getOrderList(final int state,final int pageIndex, final int pageSize, Activity activity){
        // pageIndex, pageSize and orderState go in as given, so page numbering follows whatever
        // the caller passes.
        Map<String, Object> map = MapFactory.ofObjectMap();
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        map.put("orderState",state);
        NetFactory.SERVICE_API.requestOrderData(map).subscribe(new BDialogObserver<OrderBeanRequest>(this,activity) {
            @Override
            public void onSuccess(OrderBeanRequest model) {
                orderListView.orderListSuccess(model);
            }
        });
    }

    public void getOftenBuy(){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("storeId", Constants.getStoreId());
        hashMap.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        // Fixed at page 1 with page size 5; callers cannot ask for more.
        hashMap.put("pageIndex", 1);
        hashMap.put("pageSize", 5);
        NetFactory.SERVICE_API_2.getCommonShop(hashMap)
                .subscribe(new BSuccessObserver<BaseResultEntity<CategoryCommoditiesResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> model) {
                        // Only a code of "0" reaches the view; any other code, such as "1", is
                        // ignored without notifying it.
                        if ("0".equals(model.getCode())) {
                            orderListView.dealCommonShop(model.getData());
                        }
                    }
                });
    }
}
