/*
 * Implements the scope contract's presenter. getScopeList asks the service for one channel
 * number's data and passes the resulting map, whose values are lists of string lists, straight to
 * the contract's view.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

public class ScopePresnter extends BaseNPresenter implements ScopeContract.Presenter {

    private ScopeContract.View view;
    private Activity activity;

    /**
     * The constructor takes an RxAppCompatActivity but stores it as a plain Activity, which is all
     * that BDialogObserver receives.
     */
    public ScopePresnter(ScopeContract.View view, RxAppCompatActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void getScopeList(String channelNo) {
        NetFactory.SERVICE_API.getScopeList(channelNo)
                .subscribe(new BDialogObserver<Map<String, List<List<String>>>>(this, activity) {
                    @Override
                    public void onSuccess(Map<String, List<List<String>>> model) {
                        view.dealResult(model);
                    }
                });
    }
}
