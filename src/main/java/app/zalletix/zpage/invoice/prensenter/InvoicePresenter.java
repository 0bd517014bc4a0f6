/*
 * Requests one page of the invoice list and passes the parsed result, or a failure, to its view.
 * getDataList builds the query map from its three arguments plus a channel number read from string
 * resources, which is why a Context is kept alongside the view.
 */
package app.zalletix.zpage.invoice.prensenter;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.model.javabean.order.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.InvoiceContact;
import app.quanqiuwa.bussinessutils.utils.MapFactory;

import java.util.Map;

public class InvoicePresenter extends BaseNPresenter implements InvoiceContact.Presenter {
    private InvoiceContact.View view;
    private Context context;

    public InvoicePresenter(InvoiceContact.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void getDataList(int state, int pageIndex, int pageSize) {
        Map<String,Object> map = MapFactory.ofObjectMap();
        map.put("pageIndex",pageIndex);
        map.put("pageSize",pageSize);
        map.put("queryType",state);
        map.put("channelNo",context.getString(R.string.easy_channel_no));
        NetFactory.SERVICE_API.getInvoiceList(map).subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
            @Override
            public void onSuccess(OrderBeanRequest model) {
                view.dataListSuccess(model);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // The view is notified first, so it can switch to its error layout, and the base
                // class result is then returned unchanged.
                view.onError();
                return super.onFail(errorCode, errorMsg);
            }
        });
    }
}
