/*
 * Loads one page of group-buy orders. requestOrderData builds a query with paging, a fixed order
 * type 8 and a state filter chosen by tab, then calls the order API. It sends either the parsed
 * result or the error message to the GroupContact view kept from construction.
 */
package app.zalletix.zpage.order.group.net;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import java.util.Map;

public class GroupNPresenter extends BaseNPresenter implements GroupContact.Presenter {

    private GroupContact.View view;
    private Activity activity;
    public GroupNPresenter(GroupContact.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void requestOrderData(int currentIndex, int pageIndex, int pageSize) {
        Map<String, Object> map = MapFactory.ofObjectMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("orderType", 8);
        // The tab index picks the filter. Index 2 sends orderState 14 with isGroupFinish 0, and
        // index 3 sends orderState 8 with isGroupFinish 1. An index outside 0 to 3 adds no state
        // filter at all.
        switch (currentIndex) {
            case 0:
                map.put("orderState", 5);
                break;
            case 1:
                map.put("orderState", 7);
                break;
            case 2:
                map.put("orderState", 14);
                map.put("isGroupFinish", 0);
                break;
            case 3:
                map.put("orderState", 8);
                map.put("isGroupFinish", 1);
                break;
        }
        NetFactory.SERVICE_API.requestOrderData(map)
                .subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
                    @Override
                    public void onSuccess(OrderBeanRequest model) {
                        view.onOrderDataPrePare(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, then the view receives
                        // only the message text, which may be null.
                        super.onError(e);
                        view.onError(e.getMessage());
                    }
                });
    }
}
