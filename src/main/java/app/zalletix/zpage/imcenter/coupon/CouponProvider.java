package app.zalletix.zpage.imcenter.coupon;

import io.rong.imkit.IContainerItemProvider;

/**
 * Shows a coupon message (CouponsMsg) in a conversation.
 */
public class CouponProvider extends IContainerItemProvider.MessageProvider<CouponsMsg> {
}
