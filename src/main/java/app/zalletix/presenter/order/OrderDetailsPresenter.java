/*
 * Loads an order's details, self-pickup return time and deposit info for the view, and prepares a
 * share popup for the order. getOrderDetails also downloads the first item's picture into
 * mainPicBmp, which shareClick later reads, so the share message is only built after that image
 * has arrived. Each loader skips its request when the id is empty.
 */
package app.zalletix.presenter.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;
import app.zalletix.model.javabean.order.orderdetails.OrderItem;
import app.zalletix.remote.NetFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class OrderDetailsPresenter extends BaseNPresenter implements OrderDetailContact.Presenter {

    private OrderDetailContact.View orderDetailContact;

    /**
     * Set only by getMainBmp's callback and read by shareClick. It stays null until a picture
     * loads and keeps the last loaded image if details are fetched again.
     */
    private Bitmap mainPicBmp;

    public OrderDetailsPresenter(OrderDetailContact.View view) {
        this.orderDetailContact = view;
    }

    @Override
    public void getOrderDetails(final String orderNo, final Activity activity) {
        // An empty or null order number sends nothing, and the view gets no callback.
        if (!TextUtils.isEmpty(orderNo)) {
            NetFactory.SERVICE_API.getOrderDetails(orderNo)
                    .subscribe(new BDialogObserver<OrderDetailsBeanRequest>(this, activity) {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onSuccess(OrderDetailsBeanRequest orderDetailsBean) {
                            orderDetailContact.onOrderDetailsSuccess(orderDetailsBean);
                            // The view is updated first. The image load for sharing only starts
                            // when at least one order item exists, so an order with no items
                            // leaves mainPicBmp unchanged.
                            if (orderDetailsBean.getOrderItems().size() > 0) {
                                getMainBmp(Glide.with(activity), orderDetailsBean.getOrderItems().get(0).getPicUrl());
                            }
                        }

                    });
        }
    }

    /**
     * Same request and view callback as getOrderDetails, but it never loads the share image, so
     * mainPicBmp is left as it was.
     */
    public void getVipCadOrderDetails(final String orderNo, final Activity activity) {
        if (!TextUtils.isEmpty(orderNo)) {
            NetFactory.SERVICE_API.getOrderDetails(orderNo)
                    .subscribe(new BDialogObserver<OrderDetailsBeanRequest>(this, activity) {
                        @Override
                        public void onSuccess(OrderDetailsBeanRequest orderDetailsBean) {
                            orderDetailContact.onOrderDetailsSuccess(orderDetailsBean);
                        }
                    });
        }
    }

    @Override
    public void getSelfPickBackTime(String orderNo) {
        if (!TextUtils.isEmpty(orderNo)) {
            NetFactory.SERVICE_API.getSelfPickBackTime(orderNo)
                    .subscribe(new BSuccessObserver<SelfPickBackTimeVo>(this) {
                        @Override
                        public void onSuccess(SelfPickBackTimeVo selfPickBackTime) {
                            orderDetailContact.onPickBackTimeSuccess(selfPickBackTime);
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    public void getMainBmp(RequestManager glideRequests, String url) {
        // The load is asynchronous and getMainBmp returns at once; mainPicBmp is only assigned
        // when the bitmap is delivered.
        BmpCenter.getBmpByUrl(glideRequests, url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }
        });
    }

    public void shareClick(Activity activity, View rl_root, String mOrderNo) {
        final SharePopDialog sharePopDialog = new SharePopDialog(activity, R.style.PopAnim);
        sharePopDialog.setOnDismissListener(activity);
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(rl_root, Gravity.BOTTOM, 0, 0);
        }

        // Example: order 123 with avatar URL A gives
        // /pages/stores-list/stores-list?shareOrderNo=123&shareHeaderImg=A; both values are
        // concatenated without URL encoding.
        String shareMiniUrl = "/pages/stores-list/stores-list?shareOrderNo=" + mOrderNo + "&shareHeaderImg=" + LoginManager.getInstance().getUserInfo().getAvatarUrl();

        // Without a loaded picture the popup is still shown, but no message is built for it.
        if (mainPicBmp != null) {
            sharePopDialog.buildWxMsg("", shareMiniUrl, "这些超值好物推荐给你，大家一起买", mainPicBmp);
        }
    }

    public void getDepositInfo(String orderId, Activity activity) {
        if (!TextUtils.isEmpty(orderId)) {
            // Deposit info is keyed by order id rather than order number; empty ids are skipped
            // like in the other loaders.
            NetFactory.SERVICE_API.getDepositInfo(orderId)
                    .subscribe(new BDialogObserver<DepositInfoBean>(this, activity) {
                        @Override
                        public void onSuccess(DepositInfoBean depositInfoBean) {
                            orderDetailContact.onDepositInfoBeanSuccess(depositInfoBean);
                        }


                    });
        }
    }
}
