/*
 * Sends an invoice save request and reports the outcome to its view. saveSuccess is called only
 * when the server result code is "0"; any other code, or a failed request, calls onError.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.BuildInvoiceContact;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.Map;

/**
 * Description:开发票
 */
public class BuildInvoicePresenter extends BaseNPresenter implements BuildInvoiceContact.Presenter {
    private BuildInvoiceContact.View view;

    public BuildInvoicePresenter(BuildInvoiceContact.View view) {
        this.view = view;
    }

    @Override
    public void saveBuildInvoice(Map<String, Object> params) {
        NetFactory.SERVICE_API_2.saveInvoice(params).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> model) {
                // A response that arrives with a code other than "0" is handled the same way as a
                // network failure.
                if ("0".equals(model.getCode())){
                    view.saveSuccess();
                }else {
                    view.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs before the view is notified.
                super.onError(e);
                view.onError();
            }
        });
    }
}
