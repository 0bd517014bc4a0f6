package app.zalletix.product.coupon;

public interface CouponProductContract {
    interface View {
    }

    interface Presenter {
    }
}
