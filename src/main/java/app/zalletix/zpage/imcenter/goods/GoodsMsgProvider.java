package app.zalletix.zpage.imcenter.goods;

import io.rong.imkit.IContainerItemProvider;

/**
 * Shows a goods message (GoodsMsg) in a conversation.
 */
public class GoodsMsgProvider extends IContainerItemProvider.MessageProvider<GoodsMsg> {
}
