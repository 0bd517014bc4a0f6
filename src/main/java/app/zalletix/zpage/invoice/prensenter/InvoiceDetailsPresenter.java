/*
 * Fetches the invoice details for one order number and passes the result to its view. Only the
 * success path reaches the view; this class adds no failure callback, so the view is never told
 * about an error here. The view is supplied at construction and kept for every later call.
 */
package app.zalletix.zpage.invoice.prensenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.InvoiceDetailsResult;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.invoice.contact.InvoiceDetailsContact;

public class InvoiceDetailsPresenter extends BaseNPresenter implements InvoiceDetailsContact.Presenter {
    private InvoiceDetailsContact.View view;

    public InvoiceDetailsPresenter(InvoiceDetailsContact.View view) {
        this.view = view;
    }

    @Override
    public void getDetails(String orderNo) {
        NetFactory.SERVICE_API.getInvoiceDetails(orderNo).subscribe(new BSuccessObserver<InvoiceDetailsResult>(this) {
            @Override
            public void onSuccess(InvoiceDetailsResult model) {
                view.onSuccess(model);
            }
        });
    }
}
