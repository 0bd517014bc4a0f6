/*
 * Pairs the order-detail presenter with its view: the presenter loads order details and
 * self-pickup return time, and the view gets one success callback per result, plus one for deposit
 * info.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.model.javabean.order.DepositInfoBean;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;

public interface OrderDetailContact {
    interface Presenter {
        void getOrderDetails(String orderNo, Activity activity);

        void getSelfPickBackTime(String orderNo);
    }

    interface View {
        void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBean);

        void onPickBackTimeSuccess(SelfPickBackTimeVo selfPickBackTime);

        void onDepositInfoBeanSuccess(DepositInfoBean depositInfoBean);
    }
}
