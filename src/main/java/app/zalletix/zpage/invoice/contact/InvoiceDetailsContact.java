/*
 * Contract in which the presenter loads the invoice for an order number and the view receives it
 * as an InvoiceDetailsResult; no failure callback is declared.
 */
package app.zalletix.zpage.invoice.contact;

import app.zalletix.entity.resulte.InvoiceDetailsResult;

/**
 * The invoice of an order.
 */
public interface InvoiceDetailsContact {
    /**
     * Shows the invoice.
     */
    interface View {
        void onSuccess(InvoiceDetailsResult result);
    }

    /**
     * Loads the invoice of an order.
     */
    interface Presenter {
        void getDetails(String orderNo);
    }
}
