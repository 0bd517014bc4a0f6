/*
 * Holder for cart-related events. An instance either carries a Kv of parameters or, when built
 * with no arguments, serves only as the outer object needed to create one of the inner events.
 * Each inner event wraps one flag or id and keeps a reference to the ShoppingCartEvent that
 * created it.
 */
package app.zalletix.zpage.shopcart.event;

import app.quanqiuwa.bussinessutils.utils.Kv;

/**
 * Cart events on RxBus. The outer event carries its parameters ("eventType", "itemCartIds", …);
 * the inner non-static classes are created as new ShoppingCartEvent().new RefreshCartNum(true).
 */
public class ShoppingCartEvent {
    /**
     * Public and mutable; null when the no-argument constructor was used.
     */
    public Kv kv;

    public ShoppingCartEvent() {
    }

    public ShoppingCartEvent(Kv kv) {
        this.kv = kv;
    }

    /** Reload the cart badge count. */
    public class RefreshCartNum {
        public boolean isRefreshCartNum;

        public RefreshCartNum(boolean isRefreshCartNum) {
            this.isRefreshCartNum = isRefreshCartNum;
        }
    }

    /** Reload the cart list. */
    public class RefreshCartListDataEvent {
        public boolean isRefresh;

        public RefreshCartListDataEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    /** Go back to the home tab. */
    public class ToMainFragment {
        public boolean isGoHome;

        public ToMainFragment(boolean isGoHome) {
            this.isGoHome = isGoHome;
        }
    }

    /** Go to the cart tab. */
    public class ToClassifyFragment {
        public boolean isGoClass;

        public ToClassifyFragment(boolean isGoClass) {
            this.isGoClass = isGoClass;
        }
    }

    /** A delivery address was saved: the address lists reload. */
    public class AddressListFragment {
        public String deliveryId;

        public AddressListFragment(String deliveryId) {
            this.deliveryId = deliveryId;
        }
    }
}
