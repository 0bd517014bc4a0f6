/*
 * Implements the ComeBatch contract's presenter by posting a list of batch-id maps and passing the
 * returned list of OrderComeBatchResult to the view. The activity is supplied on each call rather
 * than stored, so every request binds its observer to the caller's activity.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

public class ComeBatchPresenter extends BaseNPresenter implements ComeBatchContract.Presenter {
    private ComeBatchContract.View mView;
    public ComeBatchPresenter(ComeBatchContract.View view){
        this.mView = view;
    }

    @Override
    public void getComeBatch(List<HashMap<String, Object>> sendBatchIds, Activity activity) {
        // The map list is sent as given, with no filtering or empty check here.
        NetFactory.SERVICE_API.getComeBatch(sendBatchIds)
                .subscribe(new BDialogObserver<List<OrderComeBatchResult>>(this,activity){
                    @Override
                    public void onSuccess(List<OrderComeBatchResult> model) {
                        mView.dealComeBatchResult(model);
                    }
                });
    }
}
