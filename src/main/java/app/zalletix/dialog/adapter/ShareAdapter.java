package app.zalletix.dialog.adapter;

/**
 * 分享面板的渠道列表；SharePopDialog 用 ShareLayout 逐个加入渠道，这里没有行需要绑定
 */
public class ShareAdapter {
}
