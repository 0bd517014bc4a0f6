/*
 * Fetches the member's aggregate amounts with no parameters and passes the bean to the view on
 * success; only onSuccess is overridden, so failures go through the observer's own handling.
 */
package app.zalletix.presenter.member;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.model.javabean.me.MemberAggregateAmountsBean;
import app.zalletix.remote.NetFactory;

public class MemberAmountsPresenter extends BaseNPresenter {
    private MemberAmountsView mView;
    private Activity mActivity;

    /**
     * The activity is stored so each request can build its observer from it.
     */
    public MemberAmountsPresenter(MemberAmountsView view, Activity activity) {
        this.mView = view;
        mActivity = activity;
    }
    public void getMemberAggregateAmounts(){
        NetFactory.SERVICE_API.getMemberAggregateAmounts().subscribe(new BDialogObserver<MemberAggregateAmountsBean>(this,mActivity) {
            @Override
            public void onSuccess(MemberAggregateAmountsBean model) {
                mView.getMemberAmountsSuccess(model);
            }
        });
    }
}
