/*
 * Asks the coupon-package endpoint about an order's share packet and passes the packet data on to
 * the OrderContact view.
 */
package app.zalletix.zpage.order.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.order.contact.OrderContact;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;

public class OrderSharePacketPresenter extends BaseNPresenter implements OrderContact.Presenter {
    private OrderContact.View view;

    public OrderSharePacketPresenter(OrderContact.View view) {
        this.view = view;
    }

    @Override
    public void hasSharePacket(String orderNo) {
        NetFactory.SERVICE_API_2.couponPackage(orderNo)
                .subscribe(new BSuccessObserver<BaseResultEntity<CouponPackageBean>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CouponPackageBean> model) {
                        // Only a response code of "0" reaches the view. Any other code produces no
                        // view callback, and errors are left to the base observer alone.
                        if ("0".equals(model.getCode())) {
                            view.hasSharePacket(model.getData());
                        }
                    }
                });
    }
}
