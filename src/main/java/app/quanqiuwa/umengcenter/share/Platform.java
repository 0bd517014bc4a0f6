/*
 * Lists the share targets for ShareCenter's chooser in declaration order. Each carries the Chinese
 * label shown for it there.
 */
package app.quanqiuwa.umengcenter.share;

/** Where a share can go: a WeChat chat, the WeChat moments, or a QR code shown on screen. */
public enum Platform {
    WEIXIN("微信好友"),
    WEIXIN_CIRCLE("朋友圈"),
    QR_CODE("二维码");

    private final String label;

    Platform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
