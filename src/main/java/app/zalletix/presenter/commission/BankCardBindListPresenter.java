/*
 * Fetches the list of bound bank cards and forwards it to the view. The activity comes with each
 * call rather than being stored, and it is handed to the BDialogObserver together with this
 * presenter.
 */
package app.zalletix.presenter.commission;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.me.commission.BankCardBindBeanRequest;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class BankCardBindListPresenter extends BaseNPresenter{

    private BankCardBindListView bankCardListView;

    public BankCardBindListPresenter(BankCardBindListView view) {
        this.bankCardListView = view;
    }

    public void getBankCardList(Activity activity) {
        NetFactory.SERVICE_API.getBindBankList()
                .subscribe(new BDialogObserver<List<BankCardBindBeanRequest>>(this,activity) {
                    @Override
                    public void onSuccess(List<BankCardBindBeanRequest> model) {
                        // The list is forwarded as received; no empty check is made here.
                        bankCardListView.bankCardBindList(model);
                    }
                });
    }
}
