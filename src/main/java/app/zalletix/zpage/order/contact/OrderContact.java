/*
 * The Presenter asks by order number, and the View receives the matching CouponPackageBean.
 */
package app.zalletix.zpage.order.contact;

import app.zalletix.entity.resulte.CouponPackageBean;

/**
 * Whether a paid order has a coupon package to share.
 */
public interface OrderContact {
    interface Presenter {
        void hasSharePacket(String orderNo);
    }

    interface View {
        void hasSharePacket(CouponPackageBean data);
    }
}
