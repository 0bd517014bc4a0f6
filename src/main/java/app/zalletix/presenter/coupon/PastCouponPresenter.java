/*
 * Requests a coupon list for the given module and passes it to the view. Exceptions delivered to
 * onError reach the view's onFail after the base handling. Failures delivered to onFail are not
 * forwarded to the view.
 */
package app.zalletix.presenter.coupon;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.remote.NetFactory;

import org.jetbrains.annotations.NotNull;

public class PastCouponPresenter extends BaseNPresenter {

    private PastCouponView mPastCouponView;
    private Activity activity;

    public PastCouponPresenter(PastCouponView view, Activity activity) {
        mPastCouponView = view;
        this.activity = activity;
    }

    /*过期*/
    public void getPastCoupon(PastCouponModule pastCouponModule) {
        NetFactory.SERVICE_API.getPastCoupon(pastCouponModule)
                .subscribe(new BDialogObserver<CouponResult>(this,activity) {
                    @Override
                    public void onSuccess(CouponResult model) {
                        mPastCouponView.getCoupon(model);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The base observer handles the error first, and then the view gets the
                        // same Throwable.
                        super.onError(e);
                        mPastCouponView.onFail(e);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        // Nothing is passed to the view on this path; it only returns false.
                        return false;
                    }
                });
    }
}
