/*
 * Fetches a commodity's published entries and their count for AllPublishView. Both requests add
 * the channel id from Constants and report through a BDialogObserver built with the stored
 * Activity. The two calls are independent, so they can be made, and can complete, in either order.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.remote.NetFactory;

public class AllPublishPresenter extends BaseNPresenter {

    private AllPublishView mAllPublishView;

    private Activity activity;

    public AllPublishPresenter(AllPublishView view, Activity activity) {
        mAllPublishView = view;
        this.activity = activity;
    }

    /**
     * pageIndex and pageSize go to the server as given; this method checks neither.
     */
    public void getAllPublish(int commodityId, int type, int pageIndex, int pageSize) {

        NetFactory.SERVICE_API.getAllPublish(commodityId, type, pageIndex, pageSize, Constants.getChannelId())
                .subscribe(new BDialogObserver<AllPublishResult>(this, activity) {
                    @Override
                    public void onSuccess(AllPublishResult model) {
                        mAllPublishView.getAllPublish(model);
                    }
                });
    }

    /**
     * Only the commodity id varies per call; the channel id is read from Constants on each call.
     */
    public void getAllNumber(int commodityId) {
        NetFactory.SERVICE_API.getAllPublishNumber(commodityId, Constants.getChannelId())
                .subscribe(new BDialogObserver<AllPublishNumberResult>(this, activity) {
                    @Override
                    public void onSuccess(AllPublishNumberResult model) {
                        mAllPublishView.getAllNumber(model);
                    }
                });
    }
}
