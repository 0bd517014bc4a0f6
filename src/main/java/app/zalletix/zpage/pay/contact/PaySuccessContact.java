/*
 * The Presenter queries the coupon package with a free-form parameter map. The View gets the
 * package and, separately, a main picture as a Bitmap.
 */
package app.zalletix.zpage.pay.contact;

import android.graphics.Bitmap;

import app.zalletix.entity.resulte.CouponPackageBean;

import java.util.HashMap;

/**
 * Contract of the pay-success page (PaySuccessActivity and PaySuccessPresenter).
 */
public interface PaySuccessContact {
    interface View {
        /** The coupon package the order gives to share; null when it has none. */
        void couponPackageSuccess(CouponPackageBean data);

        void onMainPicSuccess(Bitmap bitmap);
    }

    interface Presenter {
        void couponPackage(HashMap<String, Object> params);
    }
}
