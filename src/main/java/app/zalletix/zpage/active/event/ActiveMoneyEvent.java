/*
 * Holds the money-off page's event types. AddShopCartEvent is an inner, non-static class, so
 * creating one needs an outer instance, as in new ActiveMoneyEvent().new AddShopCartEvent(...).
 */
package app.zalletix.zpage.active.event;

import app.zalletix.entity.resulte.PromotionListResult;

/**
 * Events of the money-off activity page, posted on RxBus.
 */
public class ActiveMoneyEvent {

    /** A row's add-to-cart button was tapped. */
    public class AddShopCartEvent {
        public boolean isAddShopCart;
        public PromotionListResult.ListBean activeBean;

        public AddShopCartEvent(boolean isAddShopCart, PromotionListResult.ListBean activeBean) {
            this.isAddShopCart = isAddShopCart;
            this.activeBean = activeBean;
        }
    }
}
