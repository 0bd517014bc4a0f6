/*
 * Fetches the cart count from the server. Each answer goes to NumHelper for its listeners, with 99
 * as the limit, and also onto the TextView badge when one is given. A failure changes nothing.
 */
package app.zalletix.common;

import android.view.View;
import android.widget.TextView;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.help.NumHelper;

/**
 * Business queries many screens share: the number of items in the cart (the cart badge).
 */
public class BusinessCommon {

    /** Asks the cart count; NumHelper tells its listeners. */
    public void getShopCarNum() {
        getShopCarNum(null);
    }

    /** Asks the cart count and shows it on the badge (hidden at 0, "99+" above 99). */
    public void getShopCarNum(final TextView badge) {
        NetFactory.SERVICE_API.getCartNum().subscribe(new SuccessObserver<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                // The count is passed on as text, which is the form NumHelper takes along with the
                // limit "99".
                String count = String.valueOf(num);
                NumHelper.getInstance().onNumChange(count, "99");
                if (badge != null) {
                    badge.setText(NumHelper.getInstance().getMaxShopNum(count, "99"));
                    // A count of 0 hides the badge, so no "0" is ever shown.
                    badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected boolean onFail(String code, String message) {
                return false;
            }
        });
    }
}
