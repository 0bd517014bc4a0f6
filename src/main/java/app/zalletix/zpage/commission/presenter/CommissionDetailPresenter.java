/*
 * Builds a request map for each detail page, calls NetFactory.SERVICE_API and hands the successful
 * list straight to the View. Both requests share a fixed page size; the caller chooses the page
 * index and the optional keyword, and the sales request adds the period.
 */
package app.zalletix.zpage.commission.presenter;

import java.util.HashMap;
import java.util.List;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.CommissionDetailBean;
import app.zalletix.model.javabean.SaleDetailBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.contact.CommissionDetailContact;

/**
 * Loads pages of the commission detail and of the sales detail.
 */
public class CommissionDetailPresenter extends BaseNPresenter implements CommissionDetailContact.Presenter {
    /**
     * Sent as pageSize with every request of both kinds.
     */
    private static final int PAGE_SIZE = 10;
    private CommissionDetailContact.View view;

    public CommissionDetailPresenter(CommissionDetailContact.View view) {
        this.view = view;
    }

    @Override
    public void getCommissionDetail(int pageIndex, String keyWord) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // keyWord is put even when null, because HashMap accepts null values; how the request
        // treats it is up to SERVICE_API.
        map.put("keyWord", keyWord);
        NetFactory.SERVICE_API.getCommissionDetail(map)
                .subscribe(new BSuccessObserver<List<CommissionDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<CommissionDetailBean> list) {
                        view.showCommissionDetail(list);
                    }
                });
    }

    @Override
    public void getSaleDetail(int pageIndex, String keyWord, String startTime, String endTime) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("keyWord", keyWord);
        // The times are put as strings, with no checking or formatting here.
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        NetFactory.SERVICE_API.getSaleDetail(map)
                .subscribe(new BSuccessObserver<List<SaleDetailBean>>(this) {
                    @Override
                    public void onSuccess(List<SaleDetailBean> list) {
                        view.showSaleDetail(list);
                    }
                });
    }
}
