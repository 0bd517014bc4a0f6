/*
 * Loads one page of a customer's points list. getPointsList passes the customer id, points type
 * and paging values unchanged to the service and hands the PointsResult to the PointsView. The
 * Activity stored at construction goes to each BDialogObserver.
 */
package app.zalletix.presenter.points;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PointsResult;
import app.zalletix.remote.NetFactory;

public class PointsPresenter extends BaseNPresenter {

    private PointsView mPointsView;

    private Activity activity;

    public PointsPresenter(PointsView view, Activity activity) {
        mPointsView = view;
        this.activity = activity;
    }

    public void getPointsList(String customerId, String integralType, int pageIndex, int pageSize) {
        NetFactory.SERVICE_API.getPointsList(customerId, integralType, pageIndex, pageSize)
                .subscribe(new BDialogObserver<PointsResult>(this, activity) {
                    @Override
                    public void onSuccess(PointsResult model) {
                        mPointsView.getPointsList(model);
                    }
                });
    }
}
