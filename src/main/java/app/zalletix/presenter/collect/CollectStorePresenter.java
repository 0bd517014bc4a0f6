/*
 * Loads the followed-store list and sends follow requests, forwarding each success result to the
 * view. Both calls go through a BDialogObserver built with this presenter and the activity stored
 * at construction.
 */
package app.zalletix.presenter.collect;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.remote.NetFactory;

public class CollectStorePresenter extends BaseNPresenter {
    private CollectStoreView mCollectStoreView;
    private Activity activity;

    public CollectStorePresenter(CollectStoreView view, Activity activity) {
        mCollectStoreView = view;
        this.activity=activity;
    }

    public void getListData() {
        NetFactory.SERVICE_API.getFollowList().subscribe(new BDialogObserver<CollectStoreResult>(this,activity) {
            @Override
            public void onSuccess(CollectStoreResult model) {
                mCollectStoreView.getSucceedList(model);
            }
        });
    }

    public void getFollow(String id, int type) {
        // The id and type are sent unchanged, and the server's String reply goes to the view as
        // is, so reading that reply is left to the view.
        NetFactory.SERVICE_API.getFollow(id, type).subscribe(new BDialogObserver<String>(this,activity) {
            @Override
            public void onSuccess(String model) {
                mCollectStoreView.getFollowSucceed(model);
            }
        });
    }
}
