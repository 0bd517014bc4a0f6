/*
 * Presenter for the pay-success screen: it fetches the coupon package, loads the main picture as a
 * bitmap and opens the share popup. Results return through PaySuccessContact.View callbacks,
 * couponPackageSuccess for coupons and onMainPicSuccess for the bitmap. shareClick takes a bitmap
 * like the one getMainBmp delivers and builds the share message only when that bitmap is non-null.
 */
package app.zalletix.zpage.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.pay.contact.PaySuccessContact;

import com.bumptech.glide.RequestManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

import java.util.HashMap;

public class PaySuccessPresenter extends BaseNPresenter implements PaySuccessContact.Presenter {
    private PaySuccessContact.View view;

    public PaySuccessPresenter(PaySuccessContact.View view) {
        this.view = view;
    }

    @Override
    public void couponPackage(HashMap<String, Object> params) {
        // Only a response whose code is the string "0" reaches the view; any other code produces
        // no callback from this method.
        NetFactory.SERVICE_API_2.couponPackage(params)
                .subscribe(new BSuccessObserver<BaseResultEntity<CouponPackageBean>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CouponPackageBean> model) {
                        if ("0".equals(model.getCode())){
                            PaySuccessPresenter.this.view.couponPackageSuccess(model.getData());
                        }
                    }
                });
    }

    public void shareClick(Activity activity, View rl_root, String orderNO,Bitmap mainPicBmp) {
        SharePopDialog sharePopDialog = new SharePopDialog(activity, R.style.PopAnim);
        // The activity itself is registered as the dismiss listener, so it must be of the type
        // setOnDismissListener accepts.
        sharePopDialog.setOnDismissListener(activity);
        if (!sharePopDialog.isShowing()) {
            // The popup is anchored to the bottom of the given root view, at zero offset.
            sharePopDialog.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
        }
        // Example: order number 123 and avatar URL a.png give
        // /pages/stores-list/stores-list?shareOrderNo=123&shareHeaderImg=a.png; both values are
        // concatenated as they are.
        String miniParam="/pages/stores-list/stores-list?shareOrderNo="+orderNO+"&shareHeaderImg="+ LoginManager.getInstance().getUserInfo().getAvatarUrl();
        // With a null bitmap the popup is still shown, but no message is built for it.
        if (mainPicBmp != null) {
            sharePopDialog.buildWxMsg("" , miniParam , "这些超值好物推荐给你，大家一起买" , mainPicBmp);
        }
    }
    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager requestManager, String mainPicUrl) {
        BmpCenter.getBmpByUrl(requestManager, mainPicUrl, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap value) {
                // super.onNext runs first so BaseObserver's own handling happens before the view
                // is notified; each emitted bitmap is forwarded.
                super.onNext(value);
                PaySuccessPresenter.this.view.onMainPicSuccess(value);
            }
        });
    }
}
