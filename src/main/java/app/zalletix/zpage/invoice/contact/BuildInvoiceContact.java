/*
 * Pairs the view callbacks with the presenter call for saving an invoice request built from a
 * parameter map.
 */
package app.zalletix.zpage.invoice.contact;

import java.util.Map;

/**
 * Description:开发票
 */
public interface BuildInvoiceContact {

    interface View{
        void onError();
        void saveSuccess();
    }

    interface Presenter{
        void saveBuildInvoice(Map<String, Object> params);
    }
}
