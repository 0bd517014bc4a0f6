/*
 * A single callback that delivers the bound cards, each as a BankCardBindBeanRequest; there is no
 * error callback.
 */
package app.zalletix.presenter.commission;

import app.zalletix.model.javabean.me.commission.BankCardBindBeanRequest;
import java.util.List;

/**
 * View of the bank cards the customer has bound.
 */
public interface BankCardBindListView {
    void bankCardBindList(List<BankCardBindBeanRequest> datas);
}
